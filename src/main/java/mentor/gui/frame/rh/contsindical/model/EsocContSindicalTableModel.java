package mentor.gui.frame.rh.contsindical.model;

public class EsocContSindicalTableModel {
}
