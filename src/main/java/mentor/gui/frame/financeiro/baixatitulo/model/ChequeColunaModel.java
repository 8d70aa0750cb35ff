package mentor.gui.frame.financeiro.baixatitulo.model;

public class ChequeColunaModel {
}
