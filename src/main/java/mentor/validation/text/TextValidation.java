package mentor.validation.text;

import java.util.Collection;
import java.util.regex.Pattern;

/**
 * Checks of the values typed on the screens.
 */
public class TextValidation {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");

    private TextValidation() {
    }

    /**
     * Whether a value was given: not null, a text not blank, a collection not empty.
     */
    public static boolean validateRequired(Object value) {
        if (value == null) {
            return false;
        }
        if (value instanceof String) {
            return !((String) value).trim().isEmpty();
        }
        if (value instanceof Collection) {
            return !((Collection) value).isEmpty();
        }
        return true;
    }

    /**
     * Whether an option of a combo box is selected.
     */
    public static Boolean validateComboBoxRequired(Object value) {
        return value != null;
    }

    /**
     * Whether a number was given and is above zero.
     */
    public static boolean validateNumber(Double value) {
        return value != null && value > 0;
    }

    /**
     * Whether the text is an e-mail address.
     */
    public static boolean validateRequiredEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }
}
