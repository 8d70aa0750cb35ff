package mentor.gui.frame.financeiro.conciliacaobancaria.model;

public class ItemConcExtratoColumnModel {
}
