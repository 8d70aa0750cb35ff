package mentor.gui.frame.vendas.previsaovendasprodutos.model.tablesubespecie;

public class PrevVendasProdSubEspecieColumnModel {
}
