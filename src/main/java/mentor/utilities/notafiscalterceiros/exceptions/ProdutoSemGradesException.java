/*
 * Checked exception that carries a message only, with no cause attached.
 */
package mentor.utilities.notafiscalterceiros.exceptions;

public class ProdutoSemGradesException extends Exception {

    public ProdutoSemGradesException(String message) {
        super(message);
    }
}
