/*
 * Empty class with no fields or methods.
 */
package mentor.gui.frame.locacao.apuracaolocacao;

public class TipoData {
}
