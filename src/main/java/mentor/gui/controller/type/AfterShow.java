package mentor.gui.controller.type;

import mentor.exception.FrameDependenceException;

/**
 * A screen that loads what it depends on once it is shown. A missing dependency keeps it closed.
 */
public interface AfterShow {

    void afterShow() throws FrameDependenceException;
}
