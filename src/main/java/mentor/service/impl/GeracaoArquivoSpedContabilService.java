package mentor.service.impl;

import java.io.File;

import mentor.service.Service;
import mentor.service.impl.spedcontabil.ServiceSpedContabil;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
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

    /**
     * The SPED Contábil of the layouts up to 2013, written by the shared ECD writer.
     */
    public File gerarArquivoSped(CoreRequestContext request) throws ExceptionService {
        return ServiceSpedContabil.gerarEcd(request, null);
    }
}
