package mentor.gui.components.swing.mentortable.interfaces;

import java.awt.Component;
import java.util.List;

/**
 * Chooses, among the rows about to be added, those that the table may take.
 */
public interface TableValidationListener {

    List<Object> validateObjects(Component source, List<Object> objects);
}
