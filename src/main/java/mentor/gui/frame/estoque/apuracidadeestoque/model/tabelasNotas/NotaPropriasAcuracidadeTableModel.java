package mentor.gui.frame.estoque.apuracidadeestoque.model.tabelasNotas;

public class NotaPropriasAcuracidadeTableModel {
}
