package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.RotaClientePedidoPedido;
import com.touchcomp.basementor.model.vo.UnificacaoPedido;

import java.util.Date;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Session;

/**
 * The merging of orders into one master order (UnificacaoPedido).
 */
public class ServiceUnificacaoPedido extends Service {

    /**
     * Saves the merge "unificacaoPedido" with its absorbed orders (already set by the screen to
     * the merged situation), and deletes the route links "rotasASeremExcluidas" of the absorbed
     * orders. Returns the saved merge.
     */
    public Object salvarUnificacaoPedido(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        UnificacaoPedido vo = (UnificacaoPedido) request.getAttribute("unificacaoPedido");
        List<RotaClientePedidoPedido> rotas = (List<RotaClientePedidoPedido>) request.getAttribute("rotasASeremExcluidas");
        if (rotas != null) {
            for (RotaClientePedidoPedido r : rotas) {
                RotaClientePedidoPedido rota = s.get(RotaClientePedidoPedido.class, r.getIdentificador());
                if (rota != null) {
                    if (rota.getRotaClientePedido() != null && rota.getRotaClientePedido().getRotaClientePedidoPedido() != null) {
                        rota.getRotaClientePedido().getRotaClientePedidoPedido().remove(rota);
                    }
                    s.delete(rota);
                }
            }
        }
        // The master order as the order validation left it.
        vo.setPedido((Pedido) s.merge(vo.getPedido()));
        if (vo.getDataCadastro() == null) {
            vo.setDataCadastro(new Date());
        }
        vo = (UnificacaoPedido) s.merge(vo);
        s.flush();
        return vo;
    }
}
