/*
 * A JFormattedTextField that is marked read-write when created and, when cleared, drops both its
 * value and its shown text.
 */
package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;

import javax.swing.JFormattedTextField;

/**
 * Formatted text field of the program's screens.
 */
public class ContatoFormattedTextField extends JFormattedTextField implements ContatoControllerComponent, ContatoClearComponent {

    public ContatoFormattedTextField() {
        super();
        putClientProperty(ACCESS, READ_WRITE);
    }

    @Override
    public void clear() {
        setValue(null);
        setText("");
    }
}
