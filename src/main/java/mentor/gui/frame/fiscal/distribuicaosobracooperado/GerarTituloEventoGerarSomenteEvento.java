/*
 * Empty class with no fields or methods; it holds no state and does nothing.
 */
package mentor.gui.frame.fiscal.distribuicaosobracooperado;

public class GerarTituloEventoGerarSomenteEvento {
}
