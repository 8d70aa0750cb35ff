/*
 * Looks up, through an HQL query, the open event with the highest identificador for a collaborator
 * on any suborder other than the one given.
 */
package mentor.service.impl.eventoossobencomenda;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EventoOsProdSobEnc;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class UtilEventoOsSobEncomenda {

    /**
     * An event still open (no closing date) of the collaborator on another suborder, or null.
     */
    public EventoOsProdSobEnc findEvtAbertoColabOutraOs(SubdivisaoOSProdSobEnc subdivisao, Colaborador colaborador) throws ExceptionService {
        Map<String, Object> params = new HashMap<>();
        params.put("colaborador", colaborador);
        params.put("sub", subdivisao);
        // The join through colaboradoresEvtProd can match one event several times, so distinct
        // keeps each event once; ordering by identificador descending puts the highest first.
        List<EventoOsProdSobEnc> eventos = new CoreBaseDAO(EventoOsProdSobEnc.class).executeHQL(params,
                "select distinct e from EventoOsProdSobEnc e join e.colaboradoresEvtProd c where c.colaborador = :colaborador"
                + " and e.dataFechamento is null and e.subdivisaoOSProdSobEnc <> :sub order by e.identificador desc");
        // An empty result gives null, so callers must check for it; with several open events only
        // the one with the highest identificador is returned.
        return eventos.isEmpty() ? null : eventos.get(0);
    }
}
