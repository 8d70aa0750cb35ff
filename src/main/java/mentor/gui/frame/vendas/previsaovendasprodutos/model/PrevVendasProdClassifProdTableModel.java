package mentor.gui.frame.vendas.previsaovendasprodutos.model;

public class PrevVendasProdClassifProdTableModel {
}
