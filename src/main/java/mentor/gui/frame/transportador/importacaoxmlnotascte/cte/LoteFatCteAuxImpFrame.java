/*
 * Declares an empty class with no fields or methods.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte.cte;

public class LoteFatCteAuxImpFrame {
}
