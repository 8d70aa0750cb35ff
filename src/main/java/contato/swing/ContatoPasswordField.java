/*
 * A JPasswordField that is marked read-write when created and whose clear empties the typed text.
 */
package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;

import javax.swing.JPasswordField;

/**
 * Password field of the program's screens.
 */
public class ContatoPasswordField extends JPasswordField implements ContatoControllerComponent, ContatoClearComponent {

    public ContatoPasswordField() {
        super();
        putClientProperty(ACCESS, READ_WRITE);
    }

    @Override
    public void clear() {
        setText("");
    }
}
