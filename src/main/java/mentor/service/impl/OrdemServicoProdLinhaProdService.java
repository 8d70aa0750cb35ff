package mentor.service.impl;

import java.util.Date;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The production orders of the production line and their events.
 */
public class OrdemServicoProdLinhaProdService extends Service {

    /**
     * The latest open (not closed) event of the type "tipoEvento", in the productive phase
     * "faseProd" of the sub-order "subDivOrdemProd", that has the collaborator "colaborador";
     * null when there is none.
     */
    public Object procurarEventoOsAberto(CoreRequestContext request) {
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct e from EventoOsProducaoLinhaProd e join e.colaboradoresEvtProd c"
                        + " where e.tipoEvento = :tipoEvento and e.faseProdutiva = :fase and e.subdivisaoOSProd = :sub"
                        + " and c.colaborador = :colaborador and e.dataFechamento is null order by e.identificador desc")
                .setParameter("tipoEvento", request.getAttribute("tipoEvento"))
                .setParameter("fase", request.getAttribute("faseProd"))
                .setParameter("sub", request.getAttribute("subDivOrdemProd"))
                .setParameter("colaborador", request.getAttribute("colaborador"))
                .setMaxResults(1)
                .list();
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * The sub-orders not closed yet of the orders issued from "dataInicial" to "dataFinal".
     */
    public List findSubdivisaoOSLinhaProdAbertas(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from SubdivisaoOSProdLinhaProd s where s.dataFechamento is null"
                        + " and s.ordemServicoProdLinhaProd.dataEmissao between :dataInicial and :dataFinal"
                        + " order by s.ordemServicoProdLinhaProd.codigo, s.nrOrdem")
                .setParameter("dataInicial", (Date) request.getAttribute("dataInicial"))
                .setParameter("dataFinal", (Date) request.getAttribute("dataFinal"))
                .list();
    }

    /**
     * The orders made for the order (pedido) of identifier "identificador" or, without it, of
     * the customer's order number "nrPedidoCliente".
     */
    public List findPedidoIdentificadorOuNrPedCliente(CoreRequestContext request) {
        Long id = (Long) request.getAttribute("identificador");
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct o from OrdemServicoProdLinhaProd o join o.itemPlanProducaoOSLinProd ip join ip.itemPlanejamentoProducao pl"
                        + " join pl.gradeItemPedido g where " + (id != null ? "g.gradeItemPedido.itemPedido.pedido.identificador = :valor"
                        : "g.gradeItemPedido.itemPedido.pedido.nrPedidoCliente = :valor") + " order by o.identificador")
                .setParameter("valor", id != null ? id : request.getAttribute("nrPedidoCliente"))
                .list();
    }
}
