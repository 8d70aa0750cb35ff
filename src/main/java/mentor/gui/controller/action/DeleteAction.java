/*
 * Deletes the record on the shown screen after a yes from the user, then runs the screen's
 * after-delete hook, drops the record from the list and returns the screen to browsing. An
 * exception skips the steps after it and is logged and shown as a processed database message.
 */
package mentor.gui.controller.action;

import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.bderrors.CompBDErrors;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoDelete;

import java.awt.Component;

import javax.swing.JOptionPane;

import mentor.gui.controller.ManageComponents;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyPanel;

/**
 * Asks, then deletes the record shown and takes it off the list.
 */
public class DeleteAction {

    private final TLogger logger = TLogger.get(DeleteAction.class);

    public void delete(BodyPanel body) {
        Component frame = body.getContent();
        if (!(frame instanceof ContatoDelete)) {
            return;
        }
        // Only a BasePanel can be checked for a record; other screens go straight to the question.
        if (frame instanceof BasePanel && ((BasePanel) frame).getCurrentObject() == null) {
            DialogsHelper.showInfo("Nenhum registro para excluir.");
            return;
        }
        if (DialogsHelper.showQuestion("Deseja realmente excluir o registro?") != JOptionPane.YES_OPTION) {
            return;
        }
        try {
            ((ContatoDelete) frame).deleteAction();
            if (frame instanceof ContatoAfterDelete) {
                ((ContatoAfterDelete) frame).deleteBeforeAction();
            }
            if (frame instanceof BasePanel) {
                ((BasePanel) frame).deleteFromList();
            }
            // The list is shortened before the state is set, so the navigation buttons reflect the
            // remaining records.
            ManageComponents.manageComponentsState(body, 0, 4);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(CompBDErrors.getProcessedMessage(ex));
        }
    }
}
