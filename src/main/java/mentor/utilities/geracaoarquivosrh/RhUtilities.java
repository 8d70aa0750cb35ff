package mentor.utilities.geracaoarquivosrh;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RhUtilities {

    /**
     * The date in six digits, ddMMyy; empty for no date.
     */
    public static String formatarDatas6Digitos(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("ddMMyy").format(date);
    }
}
