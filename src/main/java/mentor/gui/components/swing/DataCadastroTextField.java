package mentor.gui.components.swing;

import contato.swing.ContatoDateTextField;

import java.util.Date;

/**
 * Read-only field of the date a record was registered; cleared, as a new record starts, it holds
 * today's date.
 */
public class DataCadastroTextField extends ContatoDateTextField {

    public DataCadastroTextField() {
        super();
        setReadOnly();
    }

    @Override
    public void clear() {
        setCurrentDate(new Date());
    }
}
