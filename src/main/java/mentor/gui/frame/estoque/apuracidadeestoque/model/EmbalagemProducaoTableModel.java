package mentor.gui.frame.estoque.apuracidadeestoque.model;

public class EmbalagemProducaoTableModel {
}
