/*
 * A checked exception for service failures; getCompleteStraceError prints this exception's stack
 * trace into an in-memory StringWriter and returns the collected text.
 */
package mentorcore.exceptions;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionService extends Exception {

    public ExceptionService() {
        super();
    }

    /**
     * The stack trace of this exception and its causes, as text.
     */
    public String getCompleteStraceError() {
        StringWriter sw = new StringWriter();
        printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    public ExceptionService(String message) {
        super(message);
    }

    public ExceptionService(String message, Throwable cause) {
        super(message, cause);
    }

    public ExceptionService(Throwable cause) {
        // Copying the cause's message keeps it readable on this exception; a null cause gives a
        // null message instead of failing.
        super(cause != null ? cause.getMessage() : null, cause);
    }
}
