/*
 * Checked exception that carries only a message.
 */
package mentor.gui.frame.vendas.tabelaprecobase.exceptions;

public class ProdutoSemTabPrecoException extends Exception {

    public ProdutoSemTabPrecoException(String message) {
        super(message);
    }
}
