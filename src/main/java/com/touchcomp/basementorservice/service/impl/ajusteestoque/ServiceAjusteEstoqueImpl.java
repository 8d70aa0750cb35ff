/*
 * Service for stock adjustments on the generic entity DAO, with a lookup of the adjustment tied to
 * a third-party fiscal ticket.
 */
package com.touchcomp.basementorservice.service.impl.ajusteestoque;

import com.touchcomp.basementor.model.vo.AjusteEstoque;
import com.touchcomp.basementor.model.vo.TicketFiscalTerceiros;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class ServiceAjusteEstoqueImpl extends ServiceGenericEntityImpl<AjusteEstoque, Long> {

    /**
     * Passing the class makes the inherited DAO read and write AjusteEstoque rows.
     */
    public ServiceAjusteEstoqueImpl() {
        super(AjusteEstoque.class);
    }

    /**
     * The stock adjustment made from the entry ticket, or null.
     */
    public AjusteEstoque pesquisarAjusteEstoqueTicketFiscalEntrada(TicketFiscalTerceiros ticket) {
        // An unsaved ticket, with no identifier, gives null without running a query.
        if (ticket == null || ticket.getIdentificador() == null) {
            return null;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("ticket", ticket);
        // Results are ordered by identifier, so when several adjustments point to the ticket the
        // one with the lowest identifier is returned.
        List<AjusteEstoque> ret = getDao().executeHQL(params,
                "from AjusteEstoque a where a.ticketFiscalTerceiros = :ticket order by a.identificador");
        return ret.isEmpty() ? null : ret.get(0);
    }
}
