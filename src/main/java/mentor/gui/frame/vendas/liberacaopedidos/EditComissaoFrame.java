package mentor.gui.frame.vendas.liberacaopedidos;

import com.touchcomp.basementor.model.vo.Pedido;

import mentor.gui.frame.vendas.pedido_1.AtualizarComissaoPedidoPanel;

/**
 * Changes the commission of a blocked order; the order is saved with the release.
 */
public class EditComissaoFrame {

    private EditComissaoFrame() {
    }

    public static Pedido show(Pedido pedido) {
        return AtualizarComissaoPedidoPanel.showPedido(pedido, 0.0);
    }
}
