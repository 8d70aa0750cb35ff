package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

public class ImportacaoBIListener {
}
