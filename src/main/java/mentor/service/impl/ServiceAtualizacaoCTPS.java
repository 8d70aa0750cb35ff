package mentor.service.impl;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The collaborator's records for the update of the work card (CTPS).
 */
public class ServiceAtualizacaoCTPS extends Service {

    /**
     * The union contributions of the collaborator "colaborador" imported from the work card, by
     * payment date.
     */
    public List atualizacaoContribuicaoSindical(CoreRequestContext request) {
        return doColaborador("AtualizacaoContribuicaoSindical", "dataPagamento", request);
    }

    /**
     * The earlier holidays of the collaborator "colaborador" imported from the work card, by
     * start of leave.
     */
    public List buscarAtualizacaoFeriasAnteriores(CoreRequestContext request) {
        return doColaborador("ColaboradorDadosFerias", "inicioGozoFerias", request);
    }

    /**
     * The absences of the collaborator "colaborador", by date.
     */
    public List findAfastamentoColaborador(CoreRequestContext request) {
        return doColaborador("AfastamentoColaborador", "dataAfastamento", request);
    }

    /**
     * The transfers between companies of the collaborator "colaborador", by date.
     */
    public List buscarTransferenciaEntreEmpresas(CoreRequestContext request) {
        return doColaborador("TransferenciaColaborador", "dataTransferencia", request);
    }

    private List doColaborador(String entidade, String ordem, CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from " + entidade + " x where x.colaborador = :colaborador order by x." + ordem + ", x.identificador")
                .setParameter("colaborador", request.getAttribute("colaborador"))
                .list();
    }
}
