package mentor.gui.frame.vendas.pedido_1.util;

import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ItemPlanProdEncProdGrPedido;
import com.touchcomp.basementor.model.vo.ItemPlanProdLinProdGrPedido;
import com.touchcomp.basementor.model.vo.Pedido;

import java.util.List;

/**
 * Helps the order screens with their items.
 */
public class UtilPedido {

    /**
     * Numbers the items 1, 2, 3... in their order.
     */
    public void setarNrSequencial(List<ItemPedido> itens) {
        int nr = 1;
        for (ItemPedido i : itens) {
            i.setNrSequencial(nr++);
        }
    }

    /**
     * Keeps the quantities planned for production of each grade within the grade's quantity,
     * after the order's quantities were changed: each planning takes what is left of the grade.
     */
    public void atualizarQtdePlanejadas(Pedido pedido) {
        for (ItemPedido i : pedido.getItemPedido()) {
            for (GradeItemPedido g : i.getGradeItemPedido()) {
                double restante = g.getQuantidade() != null ? g.getQuantidade() : 0.0;
                if (g.getItensPlanProdLinProd() != null) {
                    for (ItemPlanProdLinProdGrPedido p : g.getItensPlanProdLinProd()) {
                        p.setQuantidade(Math.min(p.getQuantidade() != null ? p.getQuantidade() : 0.0, restante));
                        restante -= p.getQuantidade();
                    }
                }
                restante = g.getQuantidade() != null ? g.getQuantidade() : 0.0;
                if (g.getItensPlanProdEncProd() != null) {
                    for (ItemPlanProdEncProdGrPedido p : g.getItensPlanProdEncProd()) {
                        p.setQuantidade(Math.min(p.getQuantidade() != null ? p.getQuantidade() : 0.0, restante));
                        restante -= p.getQuantidade();
                    }
                }
            }
        }
    }
}
