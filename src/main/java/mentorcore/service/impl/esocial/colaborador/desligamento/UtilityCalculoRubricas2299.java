package mentorcore.service.impl.esocial.colaborador.desligamento;

public class UtilityCalculoRubricas2299 {
}
