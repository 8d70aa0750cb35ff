package mentor.gui.frame.vendas.pretabelaprecobase.model;

public class PreProdutoTabBaseTableModel {
}
