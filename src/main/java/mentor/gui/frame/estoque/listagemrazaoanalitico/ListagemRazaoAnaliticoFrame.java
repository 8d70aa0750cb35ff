/*
 * Declares a class with no fields, methods or supertype, so it carries no behaviour.
 */
package mentor.gui.frame.estoque.listagemrazaoanalitico;

public class ListagemRazaoAnaliticoFrame {
}
