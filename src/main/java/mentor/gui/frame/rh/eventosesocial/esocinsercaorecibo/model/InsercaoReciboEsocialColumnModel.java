package mentor.gui.frame.rh.eventosesocial.esocinsercaorecibo.model;

public class InsercaoReciboEsocialColumnModel {
}
