package mentor.service.impl;

import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * The production orders made to order (sob encomenda) and their events.
 */
public class OrdemServicoProdSobEncService extends Service {

    /**
     * The latest open (not closed) event of the type "tipoEvento", in the productive phase
     * "faseProdutiva" of the sub-order "subDivOrdemProd", that has the collaborator
     * "colaborador"; null when there is none.
     */
    public Object procurarEventoOsAberto(CoreRequestContext request) {
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct e from EventoOsProdSobEnc e join e.colaboradoresEvtProd c"
                        + " where e.tipoEvento = :tipoEvento and e.faseProdutiva = :fase and e.subdivisaoOSProdSobEnc = :sub"
                        + " and c.colaborador = :colaborador and e.dataFechamento is null order by e.identificador desc")
                .setParameter("tipoEvento", request.getAttribute("tipoEvento"))
                .setParameter("fase", request.getAttribute("faseProdutiva"))
                .setParameter("sub", request.getAttribute("subDivOrdemProd"))
                .setParameter("colaborador", request.getAttribute("colaborador"))
                .setMaxResults(1)
                .list();
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * The sub-order number "codSubOS" of the order of code "codOS"; of the company "empresa"
     * too when "filtrarEmpresa" is 1. Null when there is none.
     */
    public Object procuarSubDivOsProducao(CoreRequestContext request) {
        Object filtrar = request.getAttribute("filtrarEmpresa");
        boolean porEmpresa = filtrar instanceof Number && ((Number) filtrar).intValue() == 1;
        Query q = CoreBdUtil.getInstance().getSession()
                .createQuery("from SubdivisaoOSProdSobEnc s where s.ordemServicoProdSobEnc.codigo = :codOS and s.nrOrdem = :codSubOS"
                        + (porEmpresa ? " and s.ordemServicoProdSobEnc.empresa = :empresa" : "") + " order by s.identificador desc")
                .setParameter("codOS", (Long) request.getAttribute("codOS"))
                .setParameter("codSubOS", (Short) request.getAttribute("codSubOS"))
                .setMaxResults(1);
        if (porEmpresa) {
            q.setParameter("empresa", request.getAttribute("empresa"));
        }
        List l = q.list();
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * The first sub-order (lowest number) of the latest order of the product "produto" with the
     * manufacturing lot "loteFabricacao", or null.
     */
    public Object findOsSobEncPorProdutoAndLote(CoreRequestContext request) {
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from SubdivisaoOSProdSobEnc s where s.ordemServicoProdSobEnc.gradeCor.produtoGrade.produto = :produto"
                        + " and s.ordemServicoProdSobEnc.loteFabricacao.loteFabricacao = :lote"
                        + " order by s.ordemServicoProdSobEnc.identificador desc, s.nrOrdem")
                .setParameter("produto", request.getAttribute("produto"))
                .setParameter("lote", (String) request.getAttribute("loteFabricacao"))
                .setMaxResults(1)
                .list();
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * The orders made for the order (pedido) of identifier "identificador" or, without it, of
     * the customer's order number "nrPedidoCliente".
     */
    public List findPedidoIdentificadorOuNrPedCliente(CoreRequestContext request) {
        Long id = (Long) request.getAttribute("identificador");
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct o from OrdemServicoProdSobEnc o join o.itemPlanProducaoOSSobEnc ip join ip.itemPlanejamentoProducao pl"
                        + " join pl.gradeItemPedido g where " + (id != null ? "g.gradeItemPedido.itemPedido.pedido.identificador = :valor"
                        : "g.gradeItemPedido.itemPedido.pedido.nrPedidoCliente = :valor") + " order by o.identificador")
                .setParameter("valor", id != null ? id : request.getAttribute("nrPedidoCliente"))
                .list();
    }

    /**
     * Deletes the production report (comunicado de producao) of the order "os", unlinked from
     * it, and returns the saved order.
     */
    public Object apagarComProducao(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        OrdemServicoProdSobEnc os = (OrdemServicoProdSobEnc) s.merge(request.getAttribute("os"));
        ComunicadoProducao c = os.getComunicadoProducao();
        os.setComunicadoProducao(null);
        s.flush();
        if (c != null) {
            s.delete(c);
        }
        return os;
    }
}
