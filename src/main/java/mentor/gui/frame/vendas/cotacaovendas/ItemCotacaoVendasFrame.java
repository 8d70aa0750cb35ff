package mentor.gui.frame.vendas.cotacaovendas;

public class ItemCotacaoVendasFrame {
}
