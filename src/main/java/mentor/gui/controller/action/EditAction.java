package mentor.gui.controller.action;

import com.touchcomp.basementorlogger.TLogger;

import contato.controller.type.ContatoBeforeEdit;
import contato.controller.type.ContatoEdit;

import java.awt.Component;

import mentor.gui.controller.ManageComponents;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyPanel;

/**
 * Opens the record shown for editing, unless the screen refuses it.
 */
public class EditAction {

    private final TLogger logger = TLogger.get(EditAction.class);

    public void edit(BodyPanel body) {
        Component frame = body.getContent();
        if (!(frame instanceof ContatoEdit)) {
            return;
        }
        if (frame instanceof BasePanel && ((BasePanel) frame).getCurrentObject() == null) {
            DialogsHelper.showInfo("Nenhum registro para editar.");
            return;
        }
        try {
            if (frame instanceof ContatoBeforeEdit) {
                ((ContatoBeforeEdit) frame).beforeEdit();
            }
            // the screen's editAction runs in edit mode: what it sets, or its putting the screen
            // back to browsing to refuse, holds
            ManageComponents.manageComponentsState(body, 1, 1);
            ((ContatoEdit) frame).editAction();
            if (frame instanceof BasePanel) {
                ((BasePanel) frame).getFirstFocus();
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            ManageComponents.manageComponentsState(body, 0, 2);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
