/*
 * Sums the item quantity of counter orders per product for the logged company, keeps the
 * MAX_PRODUTOS largest totals, and lets the user pick one. The chosen product is then loaded again
 * by its identifier.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementor.model.vo.Produto;

import java.util.List;

import mentor.gui.frame.vendas.pedidocomerciobalcao.util.UtilSelecaoLista;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * Picks one of the products most ordered at the counter by the logged company (by quantity).
 */
public class ProdutosMaisPedidosFrame {

    private static final int MAX_PRODUTOS = 50;

    public static Produto showDialog(PedidoComercio2Frame pedido) {
        List<Object[]> linhas = CoreBdUtil.getInstance().getSession()
                .createQuery("select i.produto.identificador, i.produto.nome, sum(i.quantidadeTotal) from ItemPedidoComercio i"
                        + " where i.pedidoComercio.empresa = :empresa group by i.produto.identificador, i.produto.nome"
                        + " order by sum(i.quantidadeTotal) desc", Object[].class)
                .setParameter("empresa", StaticObjects.getLogedEmpresa())
                .setMaxResults(MAX_PRODUTOS)
                .list();
        // Each row is {identificador, nome, summed quantity}, labelled like "15 - CAFE (42.0)".
        Object[] sel = UtilSelecaoLista.selecionar(pedido, "Produtos mais pedidos", linhas, l -> l[0] + " - " + l[1] + " (" + l[2] + ")");
        // The identificador in sel[0] is used as the key for session.get; a cancelled pick returns
        // null.
        return sel != null ? CoreBdUtil.getInstance().getSession().get(Produto.class, (Long) sel[0]) : null;
    }
}
