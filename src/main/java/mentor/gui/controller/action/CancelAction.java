package mentor.gui.controller.action;

import contato.controller.type.ContatoCancel;

import java.awt.Component;

import mentor.gui.controller.ManageComponents;
import mentor.gui.frame.framework.main.BodyPanel;

/**
 * Drops the record being inserted or edited; the screen goes back to the one it showed.
 */
public class CancelAction {

    public void cancel(BodyPanel body) {
        Component frame = body.getContent();
        if (frame instanceof ContatoCancel) {
            ((ContatoCancel) frame).cancelAction();
        }
        ManageComponents.manageComponentsState(body, 0, 2);
    }
}
