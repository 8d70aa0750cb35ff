/*
 * Declares an empty class with no fields or methods.
 */
package mentor.gui.frame.estoque.relatorios;

public class ListagemBalancoMensalFrame {
}
