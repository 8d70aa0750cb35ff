/*
 * Empty class with no fields or methods.
 */
package mentor.gui.frame.mercado.gestaovendas.pedidos.listagens.listagempedidosrepresentante;

public class GroupSituacaoPedido {
}
