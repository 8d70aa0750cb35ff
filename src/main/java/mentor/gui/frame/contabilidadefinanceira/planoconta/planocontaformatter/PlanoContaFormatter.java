package mentor.gui.frame.contabilidadefinanceira.planoconta.planocontaformatter;

import java.text.ParseException;

import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

/**
 * The mask of a full account code of the chart of accounts (ten digits).
 */
public class PlanoContaFormatter {

    private static final String MASCARA_COMPLETA = "#.#.#.##.#####";

    private static MaskFormatter newMaskCompleta() {
        try {
            MaskFormatter mask = new MaskFormatter(MASCARA_COMPLETA);
            mask.setValueContainsLiteralCharacters(false);
            return mask;
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    public static DefaultFormatterFactory getCompletoFormatter() {
        MaskFormatter mask = newMaskCompleta();
        return new DefaultFormatterFactory(mask, mask, mask);
    }

    /**
     * The code with the mask's separators; a code that does not fit the mask is returned as it is.
     */
    public static String formatterConta(String codigo) {
        if (codigo == null) {
            return null;
        }
        try {
            return newMaskCompleta().valueToString(codigo);
        } catch (ParseException e) {
            return codigo;
        }
    }
}
