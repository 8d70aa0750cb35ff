package mentor.gui.controller.action;

import com.touchcomp.basementorlogger.TLogger;

import contato.controller.type.ContatoNew;

import java.awt.Component;

import mentor.gui.controller.ManageComponents;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyPanel;
import mentor.gui.frame.framework.main.MainFrame;

/**
 * Starts a new record on the screen of the body panel: the screen is cleared and opened for
 * typing, then its newAction sets the defaults or refuses.
 */
public class NewAction {

    private final TLogger logger = TLogger.get(NewAction.class);

    public void newAction(BodyPanel body) {
        Component frame = body.getContent();
        if (!(frame instanceof ContatoNew)) {
            return;
        }
        BasePanel basePanel = frame instanceof BasePanel ? (BasePanel) frame : null;
        Object anterior = basePanel != null ? basePanel.getCurrentObject() : null;
        try {
            if (basePanel != null) {
                basePanel.setCurrentObject(null);
                basePanel.clearScreen();
            }
            ManageComponents.manageComponentsState(body, 2, 0);
            ((ContatoNew) frame).newAction();
            // a screen that shows, for browsing, the records its Novo made: the tool bar follows them
            if (body.getCurrentState() == 0) {
                ManageComponents.manageButtonsState(0, MainFrame.getInstance().getBodyScroolPanel());
            }
            if (basePanel != null) {
                basePanel.getFirstFocus();
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            // a refused Novo shows again the record that was shown, then sets the tool bar for it
            if (basePanel != null) {
                basePanel.setCurrentObject(anterior);
                basePanel.cancelAction();
            }
            ManageComponents.manageComponentsState(body, 0, 2);
        }
    }
}
