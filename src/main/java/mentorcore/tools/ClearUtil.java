package mentorcore.tools;

import com.touchcomp.basementortools.tools.string.ToolString;

public class ClearUtil extends ToolString {

    /**
     * Only the plain letters (accents removed) and the digits of the text.
     */
    public static String refinaAll(String text) {
        if (text == null) {
            return null;
        }
        return removerAcentos(text).replaceAll("[^A-Za-z0-9]", "");
    }
}
