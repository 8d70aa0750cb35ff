package contato.swing;

import javax.swing.JMenuItem;

/**
 * Menu item of the program's screens.
 */
public class ContatoMenuItem extends JMenuItem {

    public ContatoMenuItem() {
        super();
    }
}
