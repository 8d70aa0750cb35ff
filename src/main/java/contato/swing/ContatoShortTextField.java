/*
 * Narrows the long-number field to the range of a Java short: the limits come from Short's bounds,
 * and values pass through the inherited Long getter and setter.
 */
package contato.swing;

/**
 * Field of a small whole number held as a Short.
 */
public class ContatoShortTextField extends ContatoLongTextField {

    public ContatoShortTextField() {
        super();
    }

    public Short getShort() {
        Long value = getLong();
        return value == null ? null : value.shortValue();
    }

    public void setShort(Number value) {
        setLong(value);
    }

    public void setShort(String value) {
        // Null or blank text clears the field; otherwise Short.valueOf throws
        // NumberFormatException for text that is not a number or lies outside -32768..32767, such
        // as "40000".
        setLong(value == null || value.trim().isEmpty() ? null : Short.valueOf(value.trim()));
    }

    @Override
    protected long getMinimo() {
        return Short.MIN_VALUE;
    }

    @Override
    protected long getMaximo() {
        return Short.MAX_VALUE;
    }
}
