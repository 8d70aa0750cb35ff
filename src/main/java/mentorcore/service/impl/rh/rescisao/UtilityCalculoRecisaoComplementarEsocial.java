package mentorcore.service.impl.rh.rescisao;

public class UtilityCalculoRecisaoComplementarEsocial {
}
