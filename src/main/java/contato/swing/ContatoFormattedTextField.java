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

    @Override
    public void setReadOnly() {
        putClientProperty(ACCESS, READ_ONLY);
        setEnabled(false);
    }

    @Override
    public void setReadWrite() {
        putClientProperty(ACCESS, READ_WRITE);
    }

    @Override
    public void setReadWriteDontUpdate() {
        putClientProperty(ACCESS, READ_WRITE_DONT_UPDATE);
    }

    @Override
    public void setDontController() {
        putClientProperty(ACCESS, DONT_CONTROLLER);
    }
}
