package contato.swing;

/**
 * Text area for long texts of the program's screens.
 */
public class ContatoTextComponent extends ContatoTextArea {

    public ContatoTextComponent() {
        super();
    }
}
