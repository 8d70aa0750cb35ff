package mentor.service.impl;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The events of the production orders made to order.
 */
public class EventoOSProdSobEncService extends Service {

    /**
     * The last closed event the colaborador ("colaborador") took part in, or null.
     */
    public Object findUltEventoFechadoColaborador(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select c.eventoOsProdSobEnc from ColaboradorEvtOsProdSobEnc c where c.colaborador = :colaborador"
                        + " and c.eventoOsProdSobEnc.dataFechamento is not null order by c.eventoOsProdSobEnc.dataFechamento desc")
                .setParameter("colaborador", request.getAttribute("colaborador"))
                .setMaxResults(1)
                .uniqueResult();
    }

    /**
     * The requisition made by an event of this type ("tipoEvento") on the subdivision
     * ("subdivisao"), or null.
     */
    public Object findRequisicaoSubdivisaoTpEvento(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from Requisicao r where r.itemEventoOsProdSobEnc.eventoOSProdSobEnc.subdivisaoOSProdSobEnc = :subdivisao"
                        + " and r.itemEventoOsProdSobEnc.eventoOSProdSobEnc.tipoEvento = :tipoEvento order by r.identificador desc")
                .setParameter("subdivisao", request.getAttribute("subdivisao"))
                .setParameter("tipoEvento", request.getAttribute("tipoEvento"))
                .setMaxResults(1)
                .uniqueResult();
    }
}
