package mentor.gui.components.swing.mentortable.interfaces;

public interface TableObjectDeleteAction {
}
