/*
 * Empty class with no fields or methods.
 */
package mentor.gui.frame.mercado.gestaovendas.logistica.rotaclientepedido;

public class GroupEmissaoSaida {
}
