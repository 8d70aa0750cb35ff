package mentor.gui.components.swing;

import contato.swing.ContatoTextField;

/**
 * Text field of a value typed or read (a driver's name, a bar code).
 */
public class ContatoAutoCompleteTextField extends ContatoTextField {

    public ContatoAutoCompleteTextField() {
        super();
    }
}
