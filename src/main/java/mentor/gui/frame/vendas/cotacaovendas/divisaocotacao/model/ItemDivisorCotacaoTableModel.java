package mentor.gui.frame.vendas.cotacaovendas.divisaocotacao.model;

public class ItemDivisorCotacaoTableModel {
}
