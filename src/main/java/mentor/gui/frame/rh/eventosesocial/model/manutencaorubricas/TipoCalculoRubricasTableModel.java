package mentor.gui.frame.rh.eventosesocial.model.manutencaorubricas;

public class TipoCalculoRubricasTableModel {
}
