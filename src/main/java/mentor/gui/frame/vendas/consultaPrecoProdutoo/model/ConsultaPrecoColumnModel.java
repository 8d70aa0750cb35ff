package mentor.gui.frame.vendas.consultaPrecoProdutoo.model;

public class ConsultaPrecoColumnModel {
}
