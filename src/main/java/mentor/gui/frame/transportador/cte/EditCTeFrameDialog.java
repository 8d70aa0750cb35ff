package mentor.gui.frame.transportador.cte;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoDialog;

import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.frame.framework.main.MainFrame;

/**
 * Edits CT-e of a list in the CT-e screen, in a modal dialog, starting at the given one.
 */
public class EditCTeFrameDialog {

    /**
     * The list, with the edits made on the CT-e shown when the dialog was closed.
     */
    public static List openDialog(List ctes, int index) throws FrameDependenceException {
        CteFrame cteFrame = new CteFrame();
        cteFrame.afterShow();
        cteFrame.setList(ctes);
        if (!ctes.isEmpty()) {
            cteFrame.setCurrentIndex(Math.min(index, ctes.size() - 1));
            cteFrame.setCurrentObject(ctes.get(cteFrame.getCurrentIndex()));
            cteFrame.currentObjectToScreen();
        }
        ContatoDialog dialog = new ContatoDialog();
        dialog.setModal(true);
        dialog.setContentPane(cteFrame);
        dialog.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        dialog.setLocationRelativeTo(null);
        // Opened in the editing state.
        ContatoManageComponents.manageComponentsState(cteFrame, 1, true, 1);
        dialog.setVisible(true);
        if (cteFrame.getCurrentObject() != null) {
            cteFrame.screenToCurrentObject();
            ctes.set(cteFrame.getCurrentIndex(), cteFrame.getCurrentObject());
        }
        return cteFrame.getList();
    }
}
