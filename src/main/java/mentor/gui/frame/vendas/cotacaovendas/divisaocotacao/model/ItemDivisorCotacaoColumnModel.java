package mentor.gui.frame.vendas.cotacaovendas.divisaocotacao.model;

public class ItemDivisorCotacaoColumnModel {
}
