package mentor.gui.components.swing.entityfinder;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Opens the screen of a finder's entity.
 */
public interface GoResourceInterface {

    void goToResource(CoreBaseDAO baseDAO, Object currentObject) throws ExceptionService;
}
