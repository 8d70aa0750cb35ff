package contato.swing;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Field of a date, shown as dd/MM/yyyy. It also takes the date typed without slashes
 * (ddMMyyyy) or with a two-digit year, and refuses a date that doesn't exist.
 */
public class ContatoDateTextField extends ContatoValueTextField {

    public ContatoDateTextField() {
        super();
        setHorizontalAlignment(LEFT);
    }

    /**
     * The pattern that the field shows its value in.
     */
    protected String getPattern() {
        return "dd/MM/yyyy";
    }

    /**
     * The patterns that typed text is read with, the first one that fits the whole text wins.
     */
    protected String[] getParsePatterns() {
        return new String[]{"dd/MM/yyyy", "ddMMyyyy", "dd/MM/yy"};
    }

    public Date getCurrentDate() {
        return (Date) getValueObject();
    }

    public void setCurrentDate(Date date) {
        setValueObject(date);
    }

    public Date getDate() {
        return getCurrentDate();
    }

    /**
     * The text field that the user types in, which is the source of this field's focus events.
     */
    public Object getComponentDateTextField() {
        return this;
    }

    @Override
    protected Object parse(String text) throws ParseException {
        for (String pattern : getParsePatterns()) {
            if (pattern.replace("'", "").length() != text.length()) {
                continue;
            }
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            format.setLenient(false);
            try {
                return format.parse(text);
            } catch (ParseException ex) {
                // Tries the next pattern.
            }
        }
        throw new ParseException(text, 0);
    }

    @Override
    protected String format(Object value) {
        return new SimpleDateFormat(getPattern()).format((Date) value);
    }

    @Override
    protected boolean isAllowedChar(char c) {
        return Character.isDigit(c) || c == '/';
    }

    @Override
    protected int getLarguraPadrao() {
        return 80;
    }
}
