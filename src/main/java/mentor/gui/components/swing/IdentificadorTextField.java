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

    /**
     * The identifier; null when empty, so that a new record is saved without one.
     */
    @Override
    public Long getLong() {
        return getValueObject() == null ? null : super.getLong();
    }

    public Long getIdentificador() {
        return getLong();
    }
}
