package mentor.gui.frame.transportador.cte.impressao;

import java.util.List;

import javax.swing.JDialog;

import mentor.gui.frame.framework.main.MainFrame;

/**
 * Previews the DACTE of CT-e not yet sent, in a modal dialog.
 */
public class ImpressaoPreviewDacteFrame {

    public static void showDialog(List ctes) {
        JDialog dialog = new JDialog(MainFrame.getInstance(), "Pré-visualizar DACTE", true);
        dialog.setContentPane(new ImpressaoDacteFrame(ctes));
        dialog.setSize(500, 400);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }
}
