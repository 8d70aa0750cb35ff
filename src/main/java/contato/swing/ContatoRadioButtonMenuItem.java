package contato.swing;

import javax.swing.JRadioButtonMenuItem;

/**
 * Radio menu item of the program's screens.
 */
public class ContatoRadioButtonMenuItem extends JRadioButtonMenuItem {

    public ContatoRadioButtonMenuItem() {
        super();
    }
}
