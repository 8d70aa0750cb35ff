package mentor.gui.frame.vendas.consultaprecoproduto.model;

public class ItemImpostoColumnModel {
}
