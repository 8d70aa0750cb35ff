package mentor.gui.frame.cadastros.mercadosuprimentos.tabelaprecosterceiros.model;

public class TabPrecoTercItemPesColumnModel {
}
