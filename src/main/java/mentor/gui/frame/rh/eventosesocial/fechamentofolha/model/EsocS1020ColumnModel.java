package mentor.gui.frame.rh.eventosesocial.fechamentofolha.model;

public class EsocS1020ColumnModel {
}
