/*
 * Finds the delivery control recorded for an order, through the current session.
 */
package com.touchcomp.basementorservice.service.impl.controleentreganotapropria;

import com.touchcomp.basementor.model.vo.ControleEntregaNotaPropria;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceControleEntregaNotaPropriaImpl extends ServiceGenericEntityImpl<ControleEntregaNotaPropria, Long> {

    public ServiceControleEntregaNotaPropriaImpl() {
        super(ControleEntregaNotaPropria.class);
    }

    /**
     * The delivery control of the order, or null when it has none.
     */
    public ControleEntregaNotaPropria getByPedido(Pedido pedido) {
        // A null order, or one without an identificador, returns null without querying.
        if (pedido == null || pedido.getIdentificador() == null) {
            return null;
        }
        // Matching is by the order's identificador. Descending order with a single row kept picks
        // the highest identificador when there are several.
        List<ControleEntregaNotaPropria> l = CoreBdUtil.getInstance().getSession()
                .createQuery("from ControleEntregaNotaPropria c where c.pedido.identificador = :pedido order by c.identificador desc", ControleEntregaNotaPropria.class)
                .setParameter("pedido", pedido.getIdentificador())
                .setMaxResults(1)
                .list();
        // An order without a delivery control gives an empty list and therefore null.
        return l.isEmpty() ? null : l.get(0);
    }
}
