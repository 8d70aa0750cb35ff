package contato.swing;

import javax.swing.JTabbedPane;

/**
 * Tabbed pane of the program's screens.
 */
public class ContatoTabbedPane extends JTabbedPane {

    public ContatoTabbedPane() {
        super();
    }
}
