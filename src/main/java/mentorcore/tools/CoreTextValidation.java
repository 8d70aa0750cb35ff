package mentorcore.tools;

import java.util.regex.Pattern;

public class CoreTextValidation {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.%+-]+@[\\w.-]+\\.[A-Za-z]{2,}$");

    /**
     * A value is given: not null and, for a text, not blank.
     */
    public static boolean validateRequired(Object value) {
        if (value instanceof CharSequence) {
            return value.toString().trim().length() > 0;
        }
        return value != null;
    }

    public static boolean validateRequiredEmail(String email) {
        return validateRequired(email) && EMAIL.matcher(email.trim()).matches();
    }
}
