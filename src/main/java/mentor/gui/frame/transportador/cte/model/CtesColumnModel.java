package mentor.gui.frame.transportador.cte.model;

public class CtesColumnModel {
}
