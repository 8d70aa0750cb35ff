/*
 * Spring service that totals how much of an order grade's gradeCor the order's fiscal tickets have
 * already taken.
 */
package com.touchcomp.basementorservice.service.impl.ticketfiscal;

import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceTicketFiscalImpl {

    /**
     * The quantity of the order grade's colour already issued in tickets fiscal of the order; 0.0
     * when none.
     */
    public Double pesquisarTicketFiscalSaldoPorPedidoAndGrade(Pedido pedido, GradeItemPedido gradeItemPedido) {
        // The sum covers the grades of every ticket linked to the order that have the same
        // gradeCor. With no matching rows, sum yields null, which becomes 0.0 below.
        Double quantidade = (Double) CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(g.quantidade) from GradeItemTicketFiscal g where g.ticketFiscal.pedido = :pedido"
                        + " and g.gradeCor = :gradeCor")
                .setParameter("pedido", pedido)
                .setParameter("gradeCor", gradeItemPedido.getGradeCor())
                .uniqueResult();
        return quantidade != null ? quantidade : 0.0;
    }
}
