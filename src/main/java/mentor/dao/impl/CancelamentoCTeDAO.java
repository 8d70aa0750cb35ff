/*
 * Persists a CT-e cancellation event taken from the request context, then points that event's CT-e
 * at it with a bulk HQL update rather than by saving the CT-e entity.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

public class CancelamentoCTeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return EvtCTeCancelamento.class;
    }

    /**
     * Saves the cancellation event ("cancelamentoCTe") and links it to its CT-e; returns the saved
     * event.
     */
    public EvtCTeCancelamento salvarCancelamento(CoreRequestContext request) throws ExceptionDatabase {
        // The saved result is cast, so the "cancelamentoCTe" attribute must hold an
        // EvtCTeCancelamento.
        EvtCTeCancelamento evento = (EvtCTeCancelamento) saveOrUpdate(request.getAttribute("cancelamentoCTe"));
        Cte cte = evento.getCte();
        // A CT-e without an identifier has no row to update, so the event is saved unlinked.
        if (cte != null && cte.getIdentificador() != null) {
            // executeUpdate writes straight to the database, so the cte object in memory keeps its
            // old event.
            CoreBdUtil.getInstance().getSession()
                    .createQuery("update Cte c set c.evtCTeCancelamento = :evento where c.identificador = :id")
                    .setParameter("evento", evento)
                    .setParameter("id", cte.getIdentificador())
                    .executeUpdate();
        }
        return evento;
    }
}
