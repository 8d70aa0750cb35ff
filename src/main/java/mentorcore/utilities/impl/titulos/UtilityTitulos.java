package mentorcore.utilities.impl.titulos;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UtilityTitulos {

    private static final Pattern NR_TITULO = Pattern.compile("BAIXA_EXCEDE_VALOR_TITULO\\D*(\\d+)");

    /**
     * The number of the title that the database refused to settle further, read from the message
     * of its BAIXA_EXCEDE_VALOR_TITULO error (the first number after it), or an empty text.
     */
    public String getNrTituloBaixadoFromBDError(String message) {
        if (message == null) {
            return "";
        }
        Matcher m = NR_TITULO.matcher(message);
        return m.find() ? m.group(1) : "";
    }
}
