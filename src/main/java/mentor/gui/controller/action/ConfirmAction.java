/*
 * Saves the record shown in the main window's body panel as one background task behind a wait
 * indicator. It copies the screen into the panel's current object, validates it, runs the panel's
 * confirm hooks, and then adds the object to the panel's list and redraws it on screen. Any
 * exception during these steps is logged and shown in an error dialog instead of reaching the
 * caller.
 */
package mentor.gui.controller.action;

import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.bderrors.CompBDErrors;

import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoConfirm;

import java.awt.Component;

import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.type.Confirm;
import mentor.gui.dialogs.auxiliar.ShowErrorMsgLogFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyPanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;

public class ConfirmAction {

    private final TLogger logger = TLogger.get(ConfirmAction.class);

    /**
     * Only BasePanel contents are handled; for any other content the task ends without doing
     * anything.
     */
    public void confirm(BodyPanel body) {
        ExecuteWithWait executeWithWait = new ExecuteWithWait() {
            @Override
            public void execute() {

                Component frame = body.getContent();
                try {
                    if (frame instanceof BasePanel) {
                        BasePanel basePanel = (BasePanel) frame;
                        ThreadExecuteWithWait.setMessage("Carregando dados da Tela...");
                        basePanel.screenToCurrentObject();
                        // The object is captured right after the screen is read, so that it can be
                        // put back as current if validation fails.
                        Object obj = basePanel.getCurrentObject();

                        ThreadExecuteWithWait.setMessage("Validando dados...");
                        // When validation fails, nothing is persisted and the list and screen are
                        // not refreshed; only the captured object is restored as current.
                        if (basePanel.isValidBeforeSave()) {
                            basePanel.beforeConfirm();
                            if (frame instanceof ContatoConfirm) {
                                ThreadExecuteWithWait.setMessage("Descarregando informações no Banco...");
                                ((Confirm) frame).beforeConfirm();
                                ((Confirm) frame).confirmAction();
                            }
                            ThreadExecuteWithWait.setMessage("Atualizando dados na Tela...");
                            basePanel.addCurrentObjectToList();
                            ManageComponents.manageComponentsState(MainFrame.getInstance().getBodyPanel(), 0, 3);
                            basePanel.callCurrentObjectToScreen();
                            if (frame instanceof ContatoBeforeConfirm) {
                                ((ContatoBeforeConfirm) frame).confirmBeforeAction();
                            }
                        } else {
                            ((BasePanel) frame).setCurrentObject(obj);
                        }
                    }
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    // If building the processed database message throws, the dialog falls back to
                    // the exception's raw message, so an error dialog still appears.
                    try {
                        String msg = CompBDErrors.getProcessedMessage(ex);
                        ShowErrorMsgLogFrame.showDialog(MainFrame.getInstance(), msg, ex);
                    } catch (Throwable t) {
                        ShowErrorMsgLogFrame.showDialog(MainFrame.getInstance(), ex.getMessage(), ex);
                    }
                }
            }
        };
        // The whole save runs inside execute, with this text as the initial wait message that the
        // steps above then replace.
        ThreadExecuteWithWait.execute(executeWithWait, "A salvar/atualizar registro...");
    }
}
