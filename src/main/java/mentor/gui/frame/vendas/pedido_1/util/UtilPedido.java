package mentor.gui.frame.vendas.pedido_1.util;

import com.touchcomp.basementor.model.vo.ItemPedido;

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
}
