package mentorcore.util;

public class CoreStringUtil {

    /**
     * True when the text holds only digits and fits an Integer.
     */
    public static boolean stringIsANumberInteger(String text) {
        if (text == null || !text.trim().matches("\\d+")) {
            return false;
        }
        try {
            Integer.parseInt(text.trim());
            return true;
        } catch (NumberFormatException ex) {
            return false;
        }
    }
}
