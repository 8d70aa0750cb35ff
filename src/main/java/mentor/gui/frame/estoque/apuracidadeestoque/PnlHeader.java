/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package mentor.gui.frame.estoque.apuracidadeestoque;

public class PnlHeader {
}
