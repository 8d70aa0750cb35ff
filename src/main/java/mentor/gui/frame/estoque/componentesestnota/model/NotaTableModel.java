package mentor.gui.frame.estoque.componentesestnota.model;

public class NotaTableModel {
}
