package com.touchcomp.basementorservice.service.impl.ticketfiscalterceiros;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.TicketFiscalTerceiros;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class ServiceTicketFiscalTerceirosImpl extends ServiceGenericEntityImpl<TicketFiscalTerceiros, Long> {

    public ServiceTicketFiscalTerceirosImpl() {
        super(TicketFiscalTerceiros.class);
    }

    /**
     * The entry ticket of the company with this identifier, or null.
     */
    public TicketFiscalTerceiros pesquisarTicketFiscalEntradaEmpresaIdTicketEntrada(Empresa empresa, Long idTicketEntrada) {
        Map<String, Object> params = new HashMap<>();
        params.put("empresa", empresa);
        params.put("id", idTicketEntrada);
        List<TicketFiscalTerceiros> ret = getDao().executeHQL(params,
                "from TicketFiscalTerceiros t where t.empresa = :empresa and t.identificador = :id");
        return ret.isEmpty() ? null : ret.get(0);
    }
}
