package mentor.gui.frame.controleinterno.suiteversao.auxiliar;

import contato.swing.ContatoDialog;
import contato.swing.ContatoPanel;

import mentor.gui.frame.framework.main.MainFrame;

/**
 * Panel where the business intelligence reports of a version are tried; opened from the suite
 * version screen's menu.
 */
public class TestarBIsFrame extends ContatoPanel {

    public static void showDialog() {
        ContatoDialog d = new ContatoDialog();
        d.setContentPane(new TestarBIsFrame());
        d.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        d.setLocationRelativeTo(null);
        d.setModal(true);
        d.setVisible(true);
    }
}
