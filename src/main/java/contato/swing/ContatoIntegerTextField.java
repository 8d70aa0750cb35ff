package contato.swing;

/**
 * Field of a whole number held as an Integer.
 */
public class ContatoIntegerTextField extends ContatoLongTextField {

    public ContatoIntegerTextField() {
        super();
    }

    public Integer getInteger() {
        Long value = getLong();
        return value == null ? null : value.intValue();
    }

    public void setInteger(Number value) {
        setLong(value);
    }

    public void setInteger(String value) {
        setLong(value == null || value.trim().isEmpty() ? null : Integer.valueOf(value.trim()));
    }

    @Override
    protected long getMinimo() {
        return Integer.MIN_VALUE;
    }

    @Override
    protected long getMaximo() {
        return Integer.MAX_VALUE;
    }
}
