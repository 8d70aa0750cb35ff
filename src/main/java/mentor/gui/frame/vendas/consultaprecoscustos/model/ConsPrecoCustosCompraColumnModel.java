package mentor.gui.frame.vendas.consultaprecoscustos.model;

public class ConsPrecoCustosCompraColumnModel {
}
