package mentor.service.impl;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

public class GeracaoArquivoSpedContabilService extends Service {

    /**
     * Whether the company group ("idGrupoEmpresa") has an accounting closing ending within the
     * period ("dataInicial" to "dataFinal").
     */
    public Boolean existeEncerramentoContabil(CoreRequestContext request) {
        Long n = (Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(e) from EncerramentoContabil e where e.grupoEmpresa.identificador = :idGrupoEmpresa"
                        + " and e.dataFinal between :dataInicial and :dataFinal")
                .setParameter("idGrupoEmpresa", request.getAttribute("idGrupoEmpresa"))
                .setParameter("dataInicial", request.getAttribute("dataInicial"))
                .setParameter("dataFinal", request.getAttribute("dataFinal"))
                .uniqueResult();
        return n != null && n > 0;
    }
}
