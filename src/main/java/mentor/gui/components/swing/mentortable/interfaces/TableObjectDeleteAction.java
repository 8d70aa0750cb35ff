package mentor.gui.components.swing.mentortable.interfaces;

import java.util.List;

/**
 * Chooses, among the rows selected for removal, those that the table removes.
 */
public interface TableObjectDeleteAction {

    List<Object> deleteBeforeAction(List<Object> objects, Object source);
}
