/*
 * Holds a decimal value and rounds every value it stores to casasDecimais places, half up. Typed
 * text goes through parse, which reads Brazilian separators and refuses negatives while
 * verifyValor is on. format writes the value back with the same grouping and number of decimals.
 * The Number and String setters and convert all round before storing.
 */
package contato.swing;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Locale;

/**
 * Field of a decimal value, shown with a decimal comma and a fixed number of decimals
 * ("1.234,56"). Negative values are refused unless setVerifyValor(false).
 */
public class ContatoDoubleTextField extends ContatoValueTextField {

    /**
     * With Brazilian symbols '.' groups thousands and ',' separates decimals, so 1234.5 with two
     * decimals is shown as "1.234,50".
     */
    private static final DecimalFormatSymbols SYMBOLS = new DecimalFormatSymbols(new Locale("pt", "BR"));

    private int casasDecimais;
    private boolean verifyValor = true;

    public ContatoDoubleTextField() {
        this(2);
    }

    public ContatoDoubleTextField(int casasDecimais) {
        super();
        this.casasDecimais = casasDecimais;
    }

    /**
     * The value of the field; 0 when it is empty, as the screens read it.
     */
    public Double getDouble() {
        // An empty field reads as 0.0, so a caller can't tell empty from zero here.
        Double value = (Double) getValueObject();
        return value == null ? 0.0 : value;
    }

    public void setDouble(Number value) {
        // Rounds before storing: with two decimals, 2.345 becomes 2.35.
        setValueObject(value == null ? null : round(value.doubleValue()));
    }

    /**
     * Takes a text with a decimal comma, or a plain decimal point when it has no comma.
     */
    public void setDouble(String value) {
        if (value == null || value.trim().isEmpty()) {
            setValueObject(null);
            return;
        }
        String text = value.trim();
        try {
            // Text without a comma is read as a Java double, so "1.234" becomes 1.234, not 1234,
            // and skips the negative check. Text with a comma goes through parse, so "1.234,5"
            // becomes 1234.5.
            setValueObject(text.indexOf(',') < 0 ? round(Double.valueOf(text)) : parse(text));
        } catch (ParseException | NumberFormatException ex) {
            // Both kinds of failure reach the caller as an unchecked IllegalArgumentException that
            // keeps the cause.
            throw new IllegalArgumentException("Valor inválido: " + value, ex);
        }
    }

    @Override
    protected Object convert(Object value) {
        // Any Number is taken as a double and rounded. Anything else fails the cast with a
        // ClassCastException.
        return round(((Number) value).doubleValue());
    }

    public int getCasasDecimais() {
        return casasDecimais;
    }

    public void setCasasDecimais(int casasDecimais) {
        // The value is read before the scale changes, then stored again, so it is rounded to the
        // new number of decimals: 1.25 set to one decimal becomes 1.3.
        Double value = (Double) getValueObject();
        this.casasDecimais = casasDecimais;
        setDouble(value);
    }

    public void setVerifyValor(boolean verifyValor) {
        this.verifyValor = verifyValor;
    }

    public boolean isVerifyValor() {
        return verifyValor;
    }

    private DecimalFormat getFormat() {
        // Built anew on each call, so its fraction digits always match the current casasDecimais.
        DecimalFormat format = new DecimalFormat("#,##0", SYMBOLS);
        format.setMinimumFractionDigits(casasDecimais);
        format.setMaximumFractionDigits(casasDecimais);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format;
    }

    private Double round(double value) {
        // BigDecimal.valueOf goes through the double's decimal text, so halfway cases such as
        // 2.345 round as written.
        return BigDecimal.valueOf(value).setScale(casasDecimais, RoundingMode.HALF_UP).doubleValue();
    }

    @Override
    protected Object parse(String text) throws ParseException {
        ParsePosition pos = new ParsePosition(0);
        Number number = getFormat().parse(text, pos);
        // Parsing stops at the first character it can't read. Requiring the index to reach the end
        // refuses trailing text such as "12,5x".
        if (number == null || pos.getIndex() != text.length()) {
            throw new ParseException(text, pos.getErrorIndex());
        }
        double value = number.doubleValue();
        // Negatives are refused only while verifyValor holds, and isAllowedChar then also keeps
        // '-' from being typed.
        if (verifyValor && value < 0) {
            throw new ParseException(text, 0);
        }
        return round(value);
    }

    @Override
    protected String format(Object value) {
        return getFormat().format(value);
    }

    @Override
    protected boolean isAllowedChar(char c) {
        // '.' is allowed because it is the format's grouping separator.
        return Character.isDigit(c) || c == ',' || c == '.' || (c == '-' && !verifyValor);
    }

    @Override
    protected int getLarguraPadrao() {
        return 100;
    }
}
