package mentor.gui.frame.rh.contsindical.model;

public class EsocContSindicalColumnModel {
}
