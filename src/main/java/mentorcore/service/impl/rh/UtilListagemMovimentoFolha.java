package mentorcore.service.impl.rh;

public class UtilListagemMovimentoFolha {
}
