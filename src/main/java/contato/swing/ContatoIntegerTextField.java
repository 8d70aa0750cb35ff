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

    /**
     * The value of the field as an Integer; null when empty.
     */
    @Override
    public Object getValue() {
        Object value = super.getValue();
        return value == null ? null : ((Number) value).intValue();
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
