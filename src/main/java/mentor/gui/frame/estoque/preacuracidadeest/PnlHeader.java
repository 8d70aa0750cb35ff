/*
 * Declares a class with no fields or methods, so it holds no state and does nothing.
 */
package mentor.gui.frame.estoque.preacuracidadeest;

public class PnlHeader {
}
