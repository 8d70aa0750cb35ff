package mentor.gui.components.swing;

import contato.swing.ContatoDateTextField;

/**
 * Read-only field of the date a record was registered.
 */
public class DataCadastroTextField extends ContatoDateTextField {

    public DataCadastroTextField() {
        super();
        setReadOnly();
    }
}
