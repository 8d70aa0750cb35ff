package mentor.service.impl;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;

/**
 * Reads the table of holiday days by number of absences (ItemDiasGozoFerias). The rows carry no
 * weekly schedule, so the schedule the callers pass does not select among them.
 */
public class ItemDiasGozoFeriasService extends Service {

    // The full entitlement of the law, used while no row is set up.
    private static final int DIAS_DIREITO_PADRAO = 30;

    /**
     * The days of holiday for the given absences: those of the first row whose absence limit
     * reaches them, or 0 when the absences pass every row.
     */
    public Long findDiasGozoFerias(CoreRequestContext request) {
        Number diasFaltas = (Number) request.getAttribute("diasFaltas");
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select i.nrDiasGozoFerias from ItemDiasGozoFerias i"
                + " where i.nrDiasFaltas >= :faltas and i.nrDiasGozoFerias is not null order by i.nrDiasFaltas");
        q.setParameter("faltas", (short) (diasFaltas != null ? diasFaltas.intValue() : 0));
        List dias = q.list();
        if (dias.isEmpty()) {
            return findItens().isEmpty() ? DIAS_DIREITO_PADRAO : 0L;
        }
        return ((Number) dias.get(0)).longValue();
    }

    /**
     * The days of holiday without absences: those of the row with the fewest absences.
     */
    public Integer findDiasDireitoFerias(CoreRequestContext request) {
        List itens = findItens();
        return itens.isEmpty() ? DIAS_DIREITO_PADRAO : ((Number) itens.get(0)).intValue();
    }

    private List findItens() {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select i.nrDiasGozoFerias from ItemDiasGozoFerias i"
                + " where i.nrDiasGozoFerias is not null order by i.nrDiasFaltas");
        return q.list();
    }
}
