/*
 * Declares an empty public class with no fields or methods.
 */
package mentor.gui.frame.cnabnovo.cobranca;

public class TitulosNaoBaixados {
}
