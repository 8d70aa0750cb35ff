package contato.swing;

/**
 * Date and time field used as the editor of a table column.
 */
public class ContatoTableDateTimeTextField extends ContatoDateTimeTextField {

    public ContatoTableDateTimeTextField() {
        super();
        setBorder(null);
    }
}
