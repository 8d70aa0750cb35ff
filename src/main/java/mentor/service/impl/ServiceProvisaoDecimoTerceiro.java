package mentor.service.impl;

import java.util.Date;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The provisions for the 13th salary.
 */
public class ServiceProvisaoDecimoTerceiro extends Service {

    /**
     * The provision of the period "periodo" of a company of the group "grupoEmpresa", or null.
     */
    public Object findProvisaoPorPeriodoAndGrupoEmpresa(CoreRequestContext request) {
        return findProvisao("ProvisaoDec", request);
    }

    /**
     * 1 when a payroll that starts on "periodo" has been posted to the ledger, else 0.
     */
    public Integer verificarFolhaPagamentoContabilizada(CoreRequestContext request) {
        Number n = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(m) from MovimentoFolha m where m.aberturaPeriodo.dataInicio = :periodo and m.lote is not null")
                .setParameter("periodo", (Date) request.getAttribute("periodo"))
                .uniqueResult();
        return n != null && n.longValue() > 0 ? 1 : 0;
    }

    // The provision of the entity of this name for the period and the company group, or null.
    static Object findProvisao(String entidade, CoreRequestContext request) {
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from " + entidade + " p where p.periodo = :periodo and p.empresa.grupoEmpresa = :grupoEmpresa order by p.identificador")
                .setParameter("periodo", (Date) request.getAttribute("periodo"))
                .setParameter("grupoEmpresa", request.getAttribute("grupoEmpresa"))
                .setMaxResults(1)
                .list();
        return l.isEmpty() ? null : l.get(0);
    }
}
