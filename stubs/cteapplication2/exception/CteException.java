/*
 * Stand-in for the CT-e client library (the tax authority's transport document web services), which no registry serves: declared with what the program's
 * files use of it, for the build.
 */
package cteapplication2.exception;

public class CteException extends Exception {

    public CteException(String message) {
        super(message);
    }

    public CteException(String message, Throwable cause) {
        super(message, cause);
    }
}
