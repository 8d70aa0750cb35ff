package contato.swing;

import contato.interfaces.ContatoControllerComponent;

import javax.swing.JButton;

/**
 * Button of the program's screens; the toolbar turns it off while browsing unless it is set not
 * to be controlled.
 */
public class ContatoButton extends JButton implements ContatoControllerComponent {

    public ContatoButton() {
        super();
        putClientProperty(ACCESS, READ_WRITE);
    }

    public ContatoButton(String text) {
        super(text);
        putClientProperty(ACCESS, READ_WRITE);
    }
}
