package mentor.util;

public class Constants {

    /**
     * The empty text, to clear a field.
     */
    public static final String EMPTY = "";
}
