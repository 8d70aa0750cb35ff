package mentor.gui.frame.vendas.expedicaonova;

import com.touchcomp.basementor.model.vo.Pedido;

import mentor.gui.frame.vendas.expedicao.ExpedicaoFrame;

import mentorcore.exceptions.ExceptionService;

/**
 * The shipment screen as other screens open it on an order's open shipment.
 */
public class ExpedicaoNovaFrame extends ExpedicaoFrame {

    /**
     * Shows the order of the current shipment; with tipo 0 the user then informs its boxes.
     */
    public void gerenciarEmbalagem(short tipo, Pedido pedido) throws ExceptionService {
        pedidoParaExpedir(pedido);
        if (tipo == 0) {
            criarEmbalagens();
        }
    }
}
