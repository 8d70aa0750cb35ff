package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementor.model.vo.ControleEntregaPedidoComercio;
import com.touchcomp.basementor.model.vo.PedidoComercio;

import javax.swing.JOptionPane;

/**
 * Asks whether the order's goods go to delivery; returns the delivery control of the order, or
 * null when not confirmed.
 */
public class ControleEntregaPedidoComercioFrame {

    public static ControleEntregaPedidoComercio showDialog(PedidoComercio pedido, PedidoComercio2Frame frame) {
        if (JOptionPane.showConfirmDialog(frame, "Confirma o controle de entrega do pedido " + (pedido.getIdentificador() != null ? pedido.getIdentificador() : "") + "?",
                "Controle de Entrega", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return null;
        }
        ControleEntregaPedidoComercio c = new ControleEntregaPedidoComercio();
        c.setPedidoComercio(pedido);
        return c;
    }
}
