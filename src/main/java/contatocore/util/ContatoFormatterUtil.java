package contatocore.util;

import java.text.DecimalFormat;

import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

/**
 * Formatters of the program's formatted fields.
 */
public class ContatoFormatterUtil {

    private ContatoFormatterUtil() {
    }

    /**
     * Whole numbers without grouping, held as Long.
     */
    public static DefaultFormatterFactory getDefaultLongFormatter() {
        NumberFormatter formatter = new NumberFormatter(new DecimalFormat("#0"));
        formatter.setValueClass(Long.class);
        return new DefaultFormatterFactory(formatter);
    }
}
