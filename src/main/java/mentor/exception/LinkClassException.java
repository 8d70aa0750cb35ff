package mentor.exception;

/**
 * Raised by a screen that cannot process a link it received from another screen.
 */
public class LinkClassException extends Exception {

    public LinkClassException(String message) {
        super(message);
    }
}
