package contatocore.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Normalizer;
import java.util.Locale;

/**
 * Number and text formats of the program: decimal comma, rounding, zero padding, CNPJ/CPF.
 */
public class ContatoFormatUtil {

    private static final DecimalFormatSymbols SYMBOLS = new DecimalFormatSymbols(new Locale("pt", "BR"));

    private ContatoFormatUtil() {
    }

    /**
     * Rounds half up to the given number of decimals.
     */
    public static Double arrredondarNumero(Double value, int casasDecimais) {
        if (value == null) {
            return null;
        }
        return arrredondarNumero(value, casasDecimais, RoundingMode.HALF_UP.ordinal());
    }

    /**
     * Rounds with the given mode, a code of java.math.RoundingMode (0 up, 1 down, 2 ceiling,
     * 3 floor, 4 half up, 5 half down, 6 half even).
     */
    public static double arrredondarNumero(double value, int casasDecimais, Object modo) {
        RoundingMode mode = RoundingMode.HALF_UP;
        if (modo != null && !modo.toString().trim().isEmpty()) {
            mode = RoundingMode.valueOf(Integer.parseInt(modo.toString().trim()));
        }
        return BigDecimal.valueOf(value).setScale(casasDecimais, mode).doubleValue();
    }

    /**
     * The number with a decimal comma and the given decimals ("1.234,56"); empty for null.
     */
    public static String formataNumero(Number value, int casasDecimais) {
        return formataNumero(value, casasDecimais, casasDecimais);
    }

    public static String formataNumero(Number value, int minimoDecimais, int maximoDecimais) {
        if (value == null) {
            return "";
        }
        DecimalFormat format = new DecimalFormat("#,##0", SYMBOLS);
        format.setMinimumFractionDigits(minimoDecimais);
        format.setMaximumFractionDigits(maximoDecimais);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    public static String completaZerosEsquerda(String text, int tamanho) {
        StringBuilder s = new StringBuilder(text == null ? "" : text);
        while (s.length() < tamanho) {
            s.insert(0, '0');
        }
        return s.toString();
    }

    public static String completaZerosDireita(String text, int tamanho) {
        StringBuilder s = new StringBuilder(text == null ? "" : text);
        while (s.length() < tamanho) {
            s.append('0');
        }
        return s.toString();
    }

    /**
     * The text without accents and without the characters that an XML file or a fixed-width
     * file doesn't take (anything but letters, digits, spaces and common punctuation).
     */
    public static String clearStringXml(String text) {
        if (text == null) {
            return null;
        }
        String plain = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return plain.replaceAll("[^A-Za-z0-9 .,;:/()\\-_@]", "").trim();
    }

    /**
     * Formats 11 digits as a CPF (000.000.000-00) and 14 as a CNPJ (00.000.000/0000-00); other
     * texts come back as they are.
     */
    public static String formatCNPJCPF(String value) {
        if (value == null) {
            return null;
        }
        String d = value.replaceAll("[^0-9]", "");
        if (d.length() == 11) {
            return d.substring(0, 3) + "." + d.substring(3, 6) + "." + d.substring(6, 9) + "-" + d.substring(9);
        }
        if (d.length() == 14) {
            return d.substring(0, 2) + "." + d.substring(2, 5) + "." + d.substring(5, 8) + "/" + d.substring(8, 12) + "-" + d.substring(12);
        }
        return value;
    }
}
