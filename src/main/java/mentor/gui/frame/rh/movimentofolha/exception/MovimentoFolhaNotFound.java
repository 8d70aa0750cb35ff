/*
 * A checked exception that carries only a message.
 */
package mentor.gui.frame.rh.movimentofolha.exception;

public class MovimentoFolhaNotFound extends Exception {

    public MovimentoFolhaNotFound(String message) {
        super(message);
    }
}
