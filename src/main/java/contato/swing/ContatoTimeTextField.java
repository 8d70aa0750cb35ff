package contato.swing;

/**
 * Field of a time of day, shown as HH:mm; its date is the first of January of 1970.
 */
public class ContatoTimeTextField extends ContatoDateTextField {

    public ContatoTimeTextField() {
        super();
    }

    @Override
    protected String getPattern() {
        return "HH:mm";
    }

    @Override
    protected String[] getParsePatterns() {
        return new String[]{"HH:mm", "HH:mm:ss", "HHmm"};
    }

    @Override
    protected boolean isAllowedChar(char c) {
        return Character.isDigit(c) || c == ':';
    }

    @Override
    protected int getLarguraPadrao() {
        return 50;
    }
}
