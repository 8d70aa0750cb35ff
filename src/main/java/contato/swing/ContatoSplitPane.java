package contato.swing;

import javax.swing.JSplitPane;

/**
 * Split pane of the program's screens.
 */
public class ContatoSplitPane extends JSplitPane {

    public ContatoSplitPane() {
        super();
    }
}
