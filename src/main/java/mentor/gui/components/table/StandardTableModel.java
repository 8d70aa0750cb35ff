package mentor.gui.components.table;

public class StandardTableModel {
}
