package mentor.gui.frame.rh.ferias.model;

public class EscolhaColaboradorTableModel {
}
