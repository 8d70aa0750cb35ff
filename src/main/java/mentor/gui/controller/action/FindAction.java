package mentor.gui.controller.action;

import com.touchcomp.basementorlogger.TLogger;

import java.awt.Component;

import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.type.Find;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyPanel;

/**
 * Opens the finder of the screen shown and loads the records chosen.
 */
public class FindAction {

    private final TLogger logger = TLogger.get(FindAction.class);

    public void find(BodyPanel body) {
        Component frame = body.getContent();
        if (!(frame instanceof Find)) {
            return;
        }
        try {
            // a search cancelled or refused leaves the screen and its own buttons as they were
            if (!((Find) frame).findAction()) {
                return;
            }
            // a screen's own search may only set the list: the first record found is shown
            if (frame instanceof BasePanel) {
                BasePanel basePanel = (BasePanel) frame;
                if (basePanel.getCurrentIndex() < 0 && !basePanel.isListEmpty()) {
                    basePanel.first();
                }
            }
            ManageComponents.manageComponentsState(body, 0, 4);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
