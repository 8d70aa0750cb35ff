package contato.swing;

import java.text.ParseException;

/**
 * Field of a whole number held as a Long.
 */
public class ContatoLongTextField extends ContatoValueTextField {

    public ContatoLongTextField() {
        super();
    }

    /**
     * The value of the field; 0 when it is empty, as the screens read it.
     */
    public Long getLong() {
        Number value = (Number) getValueObject();
        return value == null ? 0L : value.longValue();
    }

    public void setLong(Number value) {
        setValueObject(value == null ? null : value.longValue());
    }

    @Override
    protected Object convert(Object value) {
        return ((Number) value).longValue();
    }

    /**
     * The smallest and largest values that the field holds.
     */
    protected long getMinimo() {
        return Long.MIN_VALUE;
    }

    protected long getMaximo() {
        return Long.MAX_VALUE;
    }

    @Override
    protected Object parse(String text) throws ParseException {
        try {
            long value = Long.parseLong(text);
            if (value < getMinimo() || value > getMaximo()) {
                throw new ParseException(text, 0);
            }
            return value;
        } catch (NumberFormatException ex) {
            throw new ParseException(text, 0);
        }
    }

    @Override
    protected String format(Object value) {
        return String.valueOf(((Number) value).longValue());
    }

    @Override
    protected boolean isAllowedChar(char c) {
        return Character.isDigit(c) || c == '-';
    }

    @Override
    protected int getLarguraPadrao() {
        return 80;
    }
}
