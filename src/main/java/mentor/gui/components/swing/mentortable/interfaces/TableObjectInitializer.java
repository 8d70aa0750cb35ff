package mentor.gui.components.swing.mentortable.interfaces;

import java.awt.Component;
import java.util.List;

/**
 * Prepares the rows before the table adds them, and gives those to add.
 */
public interface TableObjectInitializer {

    List<Object> initializeTableObjects(Component source, List<Object> objects);
}
