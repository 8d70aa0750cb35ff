package mentor.gui.components.swing;

import contato.swing.ContatoLongTextField;

/**
 * Read-only field of a record's identifier.
 */
public class IdentificadorTextField extends ContatoLongTextField {

    public IdentificadorTextField() {
        super();
        setReadOnly();
    }

    public Long getIdentificador() {
        return getLong();
    }
}
