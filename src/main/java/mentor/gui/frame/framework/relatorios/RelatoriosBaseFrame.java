package mentor.gui.frame.framework.relatorios;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.KeyboardFocusManager;

import javax.swing.JDialog;
import javax.swing.JTabbedPane;

/**
 * The print box of a screen: one tab for each report that the screen offers.
 */
public class RelatoriosBaseFrame extends JDialog {

    private final JTabbedPane tabs = new JTabbedPane();

    private RelatoriosBaseFrame() {
        super(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(), "Relatórios");
        setModal(true);
        getContentPane().add(tabs, BorderLayout.CENTER);
        setSize(600, 450);
        setLocationRelativeTo(null);
    }

    /**
     * A new, empty print box; the screen puts its reports in it.
     */
    public static RelatoriosBaseFrame getInstance() {
        return new RelatoriosBaseFrame();
    }

    public void putPanel(String title, Component panel) {
        tabs.addTab(title, panel);
    }
}
