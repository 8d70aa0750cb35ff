package mentorcore.util;

/**
 * Searches in an error and its causes, such as the name of the database rule that refused a
 * record.
 */
public class ExceptionUtilities {

    /**
     * Whether the message of the error or of one of its causes contains the text (any case).
     */
    public static boolean findMessage(Throwable ex, String text) {
        String t = text.toUpperCase();
        for (Throwable c = ex; c != null; c = c.getCause() == c ? null : c.getCause()) {
            if (c.getMessage() != null && c.getMessage().toUpperCase().contains(t)) {
                return true;
            }
        }
        return false;
    }

    public static boolean findException(Throwable ex, String text) {
        return findMessage(ex, text);
    }

    /**
     * The messages of the error and of its causes, one a line.
     */
    public static String toString(Throwable ex) {
        StringBuilder sb = new StringBuilder();
        for (Throwable c = ex; c != null; c = c.getCause() == c ? null : c.getCause()) {
            if (c.getMessage() != null) {
                sb.append(c.getMessage()).append("\n");
            }
        }
        return sb.toString();
    }
}
