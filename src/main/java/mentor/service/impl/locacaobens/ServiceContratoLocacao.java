package mentor.service.impl.locacaobens;

import com.touchcomp.basementor.constants.enums.apuracaolocacao.EnumConstApuracaoLocacaoTipoData;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;

/**
 * The lease contracts.
 */
public class ServiceContratoLocacao extends Service {

    /**
     * The contracts in force in the month "periodo" (up to "dataApuracao" when there is no period),
     * or from "dataInicial" to "dataFinal" when "tipoData" is the initial and final date type, that
     * may be assessed: not pre-contracts and not closed, as the individual assessment keeps
     * them; of the group "grupoContrLocacao" when one is given.
     */
    public List findContratosPorPeriodo(CoreRequestContext r) {
        Date periodo = (Date) r.getAttribute("periodo");
        Date inicio = null;
        Date fim = (Date) r.getAttribute("dataApuracao");
        if (periodo != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(periodo);
            c.set(Calendar.DAY_OF_MONTH, 1);
            inicio = c.getTime();
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            fim = c.getTime();
        }
        if (ToolMethods.isEquals(r.getAttribute("tipoData"), EnumConstApuracaoLocacaoTipoData.DATA_INICIAL_FINAL.getValue())) {
            inicio = (Date) r.getAttribute("dataInicial");
            fim = (Date) r.getAttribute("dataFinal");
        }
        String hql = "from ContratoLocacao c where c.preContrato = 0 and c.fechamentoContratoLocacao is null"
                + (fim != null ? " and (c.dataInicial is null or c.dataInicial <= :fim)" : "")
                + (inicio != null ? " and (c.dataFinal is null or c.dataFinal >= :inicio)" : "")
                + (r.getAttribute("grupoContrLocacao") != null ? " and c in (select gc from GrupoContratoLocacao g join g.contratos gc where g = :grupo)" : "")
                + " order by c.identificador";
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        if (fim != null) {
            q.setParameter("fim", fim);
        }
        if (inicio != null) {
            q.setParameter("inicio", inicio);
        }
        if (r.getAttribute("grupoContrLocacao") != null) {
            q.setParameter("grupo", r.getAttribute("grupoContrLocacao"));
        }
        return q.list();
    }
}
