package mentor.gui.frame.businessintelligence.importacaoexportacaodados.exportacaoimportacao.model;

public class ParametroBIColumnModel {
}
