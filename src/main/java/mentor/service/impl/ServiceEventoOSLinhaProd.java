package mentor.service.impl;

import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The events of the production line orders by collaborator.
 */
public class ServiceEventoOSLinhaProd extends Service {

    /**
     * The last closed event of the collaborator "colaborador", or null.
     */
    public Object findUltEventoFechadoColaborador(CoreRequestContext request) {
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("select e from EventoOsProducaoLinhaProd e join e.colaboradoresEvtProd c"
                        + " where c.colaborador = :colaborador and e.dataFechamento is not null"
                        + " order by e.dataFechamento desc, e.identificador desc")
                .setParameter("colaborador", request.getAttribute("colaborador"))
                .setMaxResults(1)
                .list();
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * An open event of the collaborator "colaborador" in an order other than that of the
     * sub-order "subdivisao", or null.
     */
    public Object findEvtAbertoColabOutraOs(CoreRequestContext request) {
        SubdivisaoOSProdLinhaProd sub = (SubdivisaoOSProdLinhaProd) request.getAttribute("subdivisao");
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("select e from EventoOsProducaoLinhaProd e join e.colaboradoresEvtProd c"
                        + " where c.colaborador = :colaborador and e.dataFechamento is null"
                        + " and e.subdivisaoOSProd.ordemServicoProdLinhaProd <> :os order by e.identificador desc")
                .setParameter("colaborador", request.getAttribute("colaborador"))
                .setParameter("os", sub.getOrdemServicoProdLinhaProd())
                .setMaxResults(1)
                .list();
        return l.isEmpty() ? null : l.get(0);
    }
}
