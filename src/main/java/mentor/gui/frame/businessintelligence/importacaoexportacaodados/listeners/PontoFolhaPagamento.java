package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

public class PontoFolhaPagamento {
}
