package mentor.service.impl;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The sales orders.
 */
public class PedidoService extends Service {

    /**
     * The next sequence number of the orders split from the order "pedidoPai": one above the
     * highest of its child orders, 1 for the first.
     */
    public Integer gerarNrSequencialPedidoFilhoFromPedidoPai(CoreRequestContext request) {
        Number maior = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select max(p.nrSequencialPedido) from Pedido p where p.pedidoPai = :pai")
                .setParameter("pai", request.getAttribute("pedidoPai"))
                .uniqueResult();
        return (maior != null ? maior.intValue() : 0) + 1;
    }
}
