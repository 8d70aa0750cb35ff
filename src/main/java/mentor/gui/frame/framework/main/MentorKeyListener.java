package mentor.gui.frame.framework.main;

import java.awt.event.KeyEvent;

/**
 * A screen that wants the key events of the whole main window registers itself through
 * MainFrame.addMentorKeyListener.
 */
public interface MentorKeyListener {

    void keyEvent(KeyEvent event);
}
