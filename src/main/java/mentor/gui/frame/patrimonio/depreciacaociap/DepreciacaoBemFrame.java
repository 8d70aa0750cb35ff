/*
 * An empty class with no fields or methods, holding no state.
 */
package mentor.gui.frame.patrimonio.depreciacaociap;

public class DepreciacaoBemFrame {
}
