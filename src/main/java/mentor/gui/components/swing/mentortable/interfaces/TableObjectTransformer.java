package mentor.gui.components.swing.mentortable.interfaces;

import java.awt.Component;
import java.util.List;

/**
 * Turns the entities picked in the search window into the rows that the table holds.
 */
public interface TableObjectTransformer {

    List transformObject(Component source, List<Object> objects);
}
