package mentor.service.impl;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The returns of the counter sales orders (PedidoComercio).
 */
public class ServiceDevolucaoPedComercio extends Service {

    /**
     * The return entry of the order "pedidoComercio" when it has been returned, else null.
     */
    public Object existePedComercioDevolvido(CoreRequestContext request) {
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from DevolucaoPedComercioPedidos d where d.pedidoComercio = :pedido order by d.identificador")
                .setParameter("pedido", request.getAttribute("pedidoComercio"))
                .setMaxResults(1)
                .list();
        return l.isEmpty() ? null : l.get(0);
    }
}
