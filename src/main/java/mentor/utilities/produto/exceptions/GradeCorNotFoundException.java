/*
 * Checked exception that carries only a message; callers must catch it or declare it.
 */
package mentor.utilities.produto.exceptions;

public class GradeCorNotFoundException extends Exception {

    public GradeCorNotFoundException(String message) {
        super(message);
    }
}
