package contato.swing;

import javax.swing.JScrollPane;

/**
 * Scroll pane of the program's screens.
 */
public class ContatoScrollPane extends JScrollPane {

    public ContatoScrollPane() {
        super();
    }
}
