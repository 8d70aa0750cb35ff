package mentor.gui.frame.fiscal.eventonfe.model;

public class LoteEventosNFeTableModel {
}
