package mentor.gui.frame.rh.movimentofolha.model;

public class ProventoColumnModel {
}
