package contatocore.util;

import com.touchcomp.basementortools.tools.string.ToolString;

public class ContatoStringUtil {

    /**
     * The text with only its letters and digits (mask characters removed).
     */
    public static String refina(String text) {
        return ToolString.refina(text);
    }
}
