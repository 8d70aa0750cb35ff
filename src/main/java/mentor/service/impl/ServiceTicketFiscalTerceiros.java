package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Empresa;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreRequestContext;

/**
 * The entry tickets of third parties, as the ticket screen asks for them by name.
 */
public class ServiceTicketFiscalTerceiros extends Service {

    public static final String FIND_TICKET_FISCAL = "findTicketFiscal";

    /**
     * The company's entry tickets dated in the period (attributes dataInicial, dataFinal, empresa).
     */
    public List findTicketFiscal(CoreRequestContext request) {
        Map<String, Object> params = new HashMap<>();
        params.put("dataInicial", (Date) request.getAttribute("dataInicial"));
        params.put("dataFinal", (Date) request.getAttribute("dataFinal"));
        params.put("empresa", (Empresa) request.getAttribute("empresa"));
        return CoreDAOFactory.getInstance().getDAOTicketFiscalTerceiros().executeHQL(params,
                "from TicketFiscalTerceiros t where t.empresa = :empresa and t.dataTicket between :dataInicial and :dataFinal"
                + " order by t.dataTicket, t.identificador");
    }
}
