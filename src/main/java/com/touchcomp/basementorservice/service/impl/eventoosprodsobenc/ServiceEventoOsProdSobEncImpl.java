/*
 * Saves, deletes and looks up production service-order events through one CoreBaseDAO bound to
 * EventoOsProdSobEnc. Save and delete convert ExceptionDatabase into ExceptionService and keep the
 * message and the cause. The two lookups build named-parameter maps and run HQL through the same
 * DAO. One picks the open event of an origin with the highest identifier. The other collects
 * events whose communiqué, through its items and grids, carries a manufacturing lot.
 */
package com.touchcomp.basementorservice.service.impl.eventoosprodsobenc;

import com.touchcomp.basementor.constants.enums.eventoosproducao.EnumConstOrigemEventoOSProd;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EventoOsProdSobEnc;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;

import org.springframework.stereotype.Service;

@Service
public class ServiceEventoOsProdSobEncImpl {

    /**
     * Created once per service instance and shared by all four methods; the class keeps no other
     * state.
     */
    private final CoreBaseDAO dao = new CoreBaseDAO(EventoOsProdSobEnc.class);

    /**
     * Returns whatever the DAO hands back after saving, cast to the entity type.
     */
    public EventoOsProdSobEnc saveOrUpdate(EventoOsProdSobEnc evento) throws ExceptionService {
        try {
            return (EventoOsProdSobEnc) dao.saveOrUpdate(evento);
        } catch (ExceptionDatabase ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * Deletes the event; there is no current event afterwards, so null is returned.
     */
    public EventoOsProdSobEnc delete(EventoOsProdSobEnc evento) throws ExceptionService {
        try {
            dao.delete(evento);
            return null;
        } catch (ExceptionDatabase ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * The company's latest event of that origin that is still open (no closing date), or null.
     */
    public EventoOsProdSobEnc getEventoAberto(Empresa empresa, EnumConstOrigemEventoOSProd origem) {
        Map<String, Object> params = new HashMap<>();
        params.put("empresa", empresa);
        // The origin is matched by its stored value, not by the enum constant itself.
        params.put("origem", origem.getValue());
        List<EventoOsProdSobEnc> eventos = dao.executeHQL(params, "from EventoOsProdSobEnc e where e.empresa = :empresa"
                + " and e.origemEvento = :origem and e.dataFechamento is null order by e.identificador desc");
        // Because rows are ordered by identifier descending, the first element is the open event
        // with the highest identifier. An empty list gives null.
        return eventos.isEmpty() ? null : eventos.get(0);
    }

    /**
     * The company's events whose production communiqué has a grade of the given lot code.
     */
    public List<EventoOsProdSobEnc> findEventosPorLote(String lote, Empresa empresa) {
        Map<String, Object> params = new HashMap<>();
        params.put("lote", lote);
        params.put("empresa", empresa);
        // distinct removes the repeats the three joins produce when several items or grids of one
        // communiqué carry the lot. For example, two matching grids under one event still yield
        // that event only once.
        return dao.executeHQL(params, "select distinct e from EventoOsProdSobEnc e join e.comunicadoProducao c"
                + " join c.itemComunicadoProducao i join i.gradeItemComunicadoProducao g"
                + " where g.loteFabricacao.loteFabricacao = :lote and e.empresa = :empresa order by e.identificador desc");
    }
}
