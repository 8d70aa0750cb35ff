package mentor.gui.frame.financeiro.borderotituloscobranca.model;

public class BorderoTitulosCobrancaColunmModel {
}
