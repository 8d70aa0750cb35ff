package mentor.gui.frame.cadastros.deparafornecedor.model;

public class ComboCentroEstoqueEditor {
}
