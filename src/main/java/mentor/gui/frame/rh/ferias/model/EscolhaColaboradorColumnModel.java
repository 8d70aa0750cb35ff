package mentor.gui.frame.rh.ferias.model;

public class EscolhaColaboradorColumnModel {
}
