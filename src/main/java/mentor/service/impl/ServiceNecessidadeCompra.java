/*
 * Reads for the purchase-needs screens. The open balance of a grid colour comes from two sum
 * queries over the company's open purchase orders: the ordered quantity less the received
 * quantity, floored at zero. Both lists of open needs share one private builder. It adds optional
 * HQL clauses driven by flags in the request and binds only the parameters of the clauses it
 * added. It then filters by cost centre in memory and turns each need into a map keyed for the
 * quotation screen.
 */
package mentor.service.impl;

import com.touchcomp.basementor.constants.enums.ordemcompra.EnumConstOrdemCompraStatus;
import com.touchcomp.basementor.model.vo.AtendPedidoAlmoxItemGrade;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;

/**
 * The purchase needs.
 */
public class ServiceNecessidadeCompra extends Service {

    /**
     * The quantity of "gradeCor" still to be received on the open purchase orders of "empresa":
     * ordered less received.
     */
    public Double findSaldoCompraAbertoGradeCor(CoreRequestContext request) {
        GradeCor gradeCor = (GradeCor) request.getAttribute("gradeCor");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        // Both queries reuse the same clause, so ordered and received quantities count exactly the
        // same orders. It starts with a space because it is appended right after "where".
        String abertas = " g.gradeCor = :gradeCor and g.itemOrdemCompra.ordemCompra.empresa = :empresa"
                + " and g.itemOrdemCompra.ordemCompra.statusOrdemCompra.status = :aberto";
        // The coalesce makes the sum 0.0, not null, when no item matches, so doubleValue can be
        // called on the result.
        Number comprado = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select coalesce(sum(g.quantidade), 0.0) from GradeItemOrdemCompra g where" + abertas)
                .setParameter("gradeCor", gradeCor)
                .setParameter("empresa", empresa)
                .setParameter("aberto", EnumConstOrdemCompraStatus.ABERTO.getValue())
                .uniqueResult();
        // Receipts are joined to their ordered grid item, so the shared clause, written against
        // alias g, filters them by the same open orders.
        Number recebido = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select coalesce(sum(r.quantidade), 0.0) from GradeItemRecepcaoMercadorias r join r.gradeItemOrdemCompra g where" + abertas)
                .setParameter("gradeCor", gradeCor)
                .setParameter("empresa", empresa)
                .setParameter("aberto", EnumConstOrdemCompraStatus.ABERTO.getValue())
                .uniqueResult();
        // Receipts above the ordered quantity would make the difference negative, so the result is
        // clamped. For example, 10 ordered and 12 received gives 0, and 10 ordered and 4 received
        // gives 6.
        return Math.max(0.0, comprado.doubleValue() - recebido.doubleValue());
    }

    /**
     * The open purchase needs of "empresa" (not yet quoted nor deactivated), filtered by the
     * operation nature, cost centre, requesting user and product whose flag is 1, each as a row
     * map for the quotation screen.
     */
    public List<HashMap> findNecessidadesCompraAbertas(CoreRequestContext request) {
        return findNecessidades(request, false);
    }

    /**
     * The open purchase needs that have been released (in a situation), filtered as
     * findNecessidadesCompraAbertas.
     */
    public List<HashMap> findNecessidadesCompraAbertasLiberadas(CoreRequestContext request) {
        return findNecessidades(request, true);
    }

    private List<HashMap> findNecessidades(CoreRequestContext request, boolean liberadas) {
        boolean natureza = isFlag(request, "filtrarNaturezaOperacao");
        boolean solicitante = isFlag(request, "filtrarUsuarioSolicitante");
        boolean produto = isFlag(request, "filtrarProduto");
        // The cost-centre flag adds no HQL clause; it is checked per row after the query.
        boolean centroCusto = isFlag(request, "filtrarCentroCusto");
        // A null deactivation flag counts as 0 through the coalesce, so needs with the flag unset
        // are kept.
        StringBuilder hql = new StringBuilder("from NecessidadeCompra n where n.empresa = :empresa"
                + " and n.itemCotacaoCompraGerada is null and coalesce(n.desativarNecessidade, 0) = 0");
        if (liberadas) {
            hql.append(" and n.situacaoNecessidadeCompra is not null");
        }
        if (natureza) {
            hql.append(" and n.naturezaOperacao = :naturezaOperacao");
        }
        if (solicitante) {
            hql.append(" and n.usuarioSolicitante = :usuarioSolicitante");
        }
        if (produto) {
            hql.append(" and n.gradeCor.produtoGrade.produto = :produto");
        }
        hql.append(" order by n.identificador");
        // Each named parameter is bound under the same flag that added its clause, so any new
        // filter must change both blocks together.
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString())
                .setParameter("empresa", request.getAttribute("empresa"));
        if (natureza) {
            q.setParameter("naturezaOperacao", request.getAttribute("naturezaOperacao"));
        }
        if (solicitante) {
            q.setParameter("usuarioSolicitante", request.getAttribute("usuarioSolicitante"));
        }
        if (produto) {
            q.setParameter("produto", request.getAttribute("produto"));
        }
        List<HashMap> ret = new ArrayList<>();
        for (Object o : q.list()) {
            NecessidadeCompra n = (NecessidadeCompra) o;
            // The cost centre is taken from the first warehouse-attendance link only. It stays
            // null when the need has no link or the link has no grid item.
            CentroCusto cc = null;
            if (n.getAtendPedAlmoxNecCompra() != null && !n.getAtendPedAlmoxNecCompra().isEmpty()) {
                AtendPedidoAlmoxItemGrade g = n.getAtendPedAlmoxNecCompra().get(0).getAtendPedidoAlmoxItemGrade();
                cc = g != null ? g.getCentroCusto() : null;
            }
            // Objects.equals keeps a need with no cost centre only when the requested centre is
            // also null. Rows dropped here leave the query's order intact.
            if (centroCusto && !Objects.equals(cc, request.getAttribute("centroCusto"))) {
                continue;
            }
            Produto p = n.getGradeCor().getProdutoGrade().getProduto();
            HashMap h = new HashMap();
            h.put("necessidade", n);
            h.put("idNecessidadeCompra", n.getIdentificador());
            h.put("idProduto", p.getIdentificador());
            h.put("codigoAuxiliar", p.getCodigoAuxiliar());
            h.put("nomeProduto", p.getNome());
            h.put("unidadeMedida", p.getUnidadeMedida() != null ? p.getUnidadeMedida().getSigla() : null);
            h.put("quantidadeNecessidade", n.getQuantidadeNecessidade());
            h.put("dataNecessidade", n.getDataNecessidade());
            h.put("tipoNecessidade", n.getTipoNecessidade());
            // The key holds the requesting user's toString, not a separate buyer field.
            h.put("nomeUsuarioComprador", n.getUsuarioSolicitante() != null ? n.getUsuarioSolicitante().toString() : null);
            h.put("codigoCentroCusto", cc != null ? cc.getCodigo() : null);
            h.put("nomeCentroCusto", cc != null ? cc.getNome() : null);
            h.put("idGradeCor", n.getGradeCor().getIdentificador());
            h.put("observacao", n.getObservacao());
            ret.add(h);
        }
        return ret;
    }

    /**
     * A missing attribute counts as false. Any Number whose intValue is 1 is true, such as Short 1
     * or Long 1, while 2 is false. A value that is not a Number throws ClassCastException.
     */
    private static boolean isFlag(CoreRequestContext request, String name) {
        Object o = request.getAttribute(name);
        return o != null && ((Number) o).intValue() == 1;
    }
}
