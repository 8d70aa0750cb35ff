/*
 * Finds the acquisition period a collaborator's holidays count against, falling back first to the
 * holiday data kept on its registration and then to the collaborator itself. Both branches return
 * the same two-key map, so callers read resul and diasGozados without knowing which source was
 * found.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorDadosFerias;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;

import java.util.HashMap;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Finds the collaborator's current holiday acquisition period.
 */
public class PeriodoAqFeriasColabService extends Service {

    /**
     * A map with "resul": the collaborator's last acquisition period or, without one, the holiday
     * data given at its registration or, without them, the collaborator; and "diasGozados": the
     * days already taken in that period (holidays and sold days) or in those data.
     */
    public HashMap findPeriodoAquisitivoAbertoColaborador(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        Session s = CoreBdUtil.getInstance().getSession();
        HashMap ret = new HashMap();

        Query q = s.createQuery("from PeriodoAqFeriasColab p where p.colaborador = :colaborador order by p.dataFinal desc");
        q.setParameter("colaborador", colaborador);
        q.setMaxResults(1);
        // Ordering by dataFinal descending with a single result makes the latest-ending period the
        // current one, and the limit keeps uniqueResult from ever meeting two rows.
        PeriodoAqFeriasColab periodo = (PeriodoAqFeriasColab) q.uniqueResult();
        if (periodo != null) {
            Query d = s.createQuery("select sum(f.diasGozoFerias) from FeriasColaborador f where f.periodoAqFeriasColab = :periodo");
            d.setParameter("periodo", periodo);
            Number dias = (Number) d.uniqueResult();
            // Days taken add the holidays booked on the period to its sold (abono) days: holidays
            // of 10 and 10 days plus 10 sold days give 30.
            int diasGozados = (dias != null ? dias.intValue() : 0)
                    + (periodo.getDiasAbonoPecuniario() != null ? periodo.getDiasAbonoPecuniario() : 0);
            ret.put("resul", periodo);
            ret.put("diasGozados", diasGozados);
            return ret;
        }

        q = s.createQuery("from ColaboradorDadosFerias c where c.colaborador = :colaborador order by c.dataFimPeriodo desc");
        q.setParameter("colaborador", colaborador);
        q.setMaxResults(1);
        ColaboradorDadosFerias dados = (ColaboradorDadosFerias) q.uniqueResult();
        int diasGozados = 0;
        if (dados != null && dados.getInicioGozoFerias() != null && dados.getFimGozoFerias() != null) {
            // The +1 counts both ends of the holiday, so a holiday that starts and ends on the
            // same date gives 1 when the date difference is 0.
            diasGozados = DateUtil.diferenceDayBetweenDates(dados.getInicioGozoFerias(), dados.getFimGozoFerias()) + 1;
        }
        // Without holiday data the collaborator itself is returned as resul, with 0 days taken.
        ret.put("resul", dados != null ? dados : colaborador);
        ret.put("diasGozados", diasGozados);
        return ret;
    }
}
