package mentor.gui.frame.vendas.devolucaopedidocomercio;

import com.touchcomp.basementor.model.vo.ItemPedidoComercio;

import java.util.List;

import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreBaseDAO;

/**
 * Search of counter order items, by product or any other of their fields, to find the orders to
 * return.
 */
public class PesquisaItemPedidoComercioPanel {

    private PesquisaItemPedidoComercioPanel() {
    }

    /**
     * The items the user chose in the finder; null or empty when none.
     */
    public static List<ItemPedidoComercio> showProdutos() {
        return FinderFrame.find(new CoreBaseDAO(ItemPedidoComercio.class));
    }
}
