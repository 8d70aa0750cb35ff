package contato.swing;

/**
 * Panel of a period: an initial and a final date and time.
 */
public class ContatoRangeDateTimeField extends ContatoRangeDateField {

    public ContatoRangeDateTimeField() {
        super();
    }

    @Override
    protected ContatoDateTextField criarCampo() {
        return new ContatoDateTimeTextField();
    }
}
