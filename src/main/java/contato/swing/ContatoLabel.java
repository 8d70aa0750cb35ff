package contato.swing;

import javax.swing.JLabel;

/**
 * The label of the program's screens.
 */
public class ContatoLabel extends JLabel {

    public ContatoLabel() {
        super();
    }

    public ContatoLabel(String text) {
        super(text);
    }
}
