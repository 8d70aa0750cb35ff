package contato.swing;

import javax.swing.JToolBar;

/**
 * Tool bar that holds a screen's buttons.
 */
public class ContatoToolbar extends JToolBar {

    public ContatoToolbar() {
        super();
        setFloatable(false);
    }
}
