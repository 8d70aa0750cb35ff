package contato.swing;

/**
 * Field of a date and time, shown as dd/MM/yyyy HH:mm:ss; the seconds, or the whole time, may be
 * left out when typing.
 */
public class ContatoDateTimeTextField extends ContatoDateTextField {

    public ContatoDateTimeTextField() {
        super();
    }

    @Override
    protected String getPattern() {
        return "dd/MM/yyyy HH:mm:ss";
    }

    @Override
    protected String[] getParsePatterns() {
        return new String[]{"dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy HH:mm", "dd/MM/yyyy", "ddMMyyyy"};
    }

    @Override
    protected boolean isAllowedChar(char c) {
        return super.isAllowedChar(c) || c == ':' || c == ' ';
    }

    @Override
    protected int getLarguraPadrao() {
        return 140;
    }
}
