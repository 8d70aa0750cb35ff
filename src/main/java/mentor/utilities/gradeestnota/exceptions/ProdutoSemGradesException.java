/*
 * Checked exception carrying the message for a product that has no usable grades.
 */
package mentor.utilities.gradeestnota.exceptions;

public class ProdutoSemGradesException extends Exception {

    public ProdutoSemGradesException(String message) {
        super(message);
    }
}
