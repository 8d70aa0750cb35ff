package contato.swing;

import javax.swing.JCheckBoxMenuItem;

/**
 * Check box menu item of the program's screens.
 */
public class ContatoCheckBoxMenuItem extends JCheckBoxMenuItem {

    public ContatoCheckBoxMenuItem() {
        super();
    }
}
