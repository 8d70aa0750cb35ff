package mentor.service.impl;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

public class EncerramentoContabilService extends Service {

    /**
     * The accounting closings of the company group ("grupoEmpresa") that end within the period
     * ("dataInicial" to "dataFinal"), by date.
     */
    public List findEncerramentosPorDataAndGrupoEmpresa(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from EncerramentoContabil e where e.grupoEmpresa = :grupoEmpresa"
                        + " and e.dataFinal between :dataInicial and :dataFinal order by e.dataFinal")
                .setParameter("grupoEmpresa", request.getAttribute("grupoEmpresa"))
                .setParameter("dataInicial", request.getAttribute("dataInicial"))
                .setParameter("dataFinal", request.getAttribute("dataFinal"))
                .list();
    }
}
