/*
 * Looks up the grades of a supplier's open purchase orders for the receiving of goods, and the
 * quantity already received against one grade. Each public method reads its inputs from the
 * attributes of the CoreRequestContext. The three grade searches extend the shared
 * HQL_GRADES_ABERTAS base with their own filters and an order by. Each binds the supplier and the
 * ABERTO status value first and then its own extra parameters. The public string constants equal
 * the names of the four public methods.
 */
package mentor.service.impl.ordemcompra;

import com.touchcomp.basementor.constants.enums.ordemcompra.EnumConstOrdemCompraStatus;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GradeItemOrdemCompra;
import com.touchcomp.basementor.model.vo.GradeItemRecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.query.Query;

/**
 * Searches of the purchase orders' grades still open, for the receiving of goods.
 */
public class OrdemCompraService extends Service {

    public static final String FIND_GRADES_ORDEM_COMPRAS_ABERTAS = "findGradesOrdemComprasAbertas";
    public static final String FIND_QTD_RECEPCIONADA = "findQtdRecepcionada";
    public static final String FIND_ORDEM_COMPRA_ABERTA_POR_NR_SEQUENCIAL_AND_NR_ORDEM = "findOrdemCompraAbertaPorNrSequencialAndNrOrdem";
    public static final String FIND_ORDEM_COMPRAS_ABERTAS_POR_PRODUTO = "findOrdemComprasAbertasPorProduto";

    /**
     * Joins grade to item to order, so every row is a grade of an open order of the given
     * supplier. Callers append " and ..." clauses and then the order by, so this string must stay
     * a bare where clause with no ordering of its own.
     */
    private static final String HQL_GRADES_ABERTAS = "select g from GradeItemOrdemCompra g"
            + " inner join g.itemOrdemCompra i inner join i.ordemCompra o"
            + " where o.unidadeFatFornecedor.fornecedor = :fornecedor and o.statusOrdemCompra.status = :aberto";

    /**
     * The grades of the supplier's open orders ("fornecedor"); with "filtrarPorProduto" = 1 only
     * those of "produto".
     */
    public List<GradeItemOrdemCompra> findGradesOrdemComprasAbertas(CoreRequestContext request) {
        Fornecedor fornecedor = (Fornecedor) request.getAttribute("fornecedor");
        Short filtrarPorProduto = (Short) request.getAttribute("filtrarPorProduto");
        Produto produto = (Produto) request.getAttribute("produto");
        // The product filter is used only when the flag is exactly 1 and a product is present. For
        // example, a flag of 1 with a null product returns all grades of the supplier's open
        // orders, the same as flag 0 or null.
        boolean porProduto = filtrarPorProduto != null && filtrarPorProduto == 1 && produto != null;
        Query query = CoreBdUtil.getInstance().getSession().createQuery(HQL_GRADES_ABERTAS
                + (porProduto ? " and i.produto = :produto" : "") + " order by o.identificador, i.nrSequencial");
        query.setParameter("fornecedor", fornecedor);
        // The status column holds the enum's stored value, not the enum itself, so getValue() is
        // bound.
        query.setParameter("aberto", EnumConstOrdemCompraStatus.ABERTO.getValue());
        if (porProduto) {
            query.setParameter("produto", produto);
        }
        return query.list();
    }

    /**
     * The grades of the supplier's open orders of the company that hold "produto".
     */
    public List<GradeItemOrdemCompra> findOrdemComprasAbertasPorProduto(CoreRequestContext request) {
        // Here the company and the product are always applied; unlike the previous search there is
        // no flag, so both attributes are expected to be set.
        Query query = CoreBdUtil.getInstance().getSession().createQuery(HQL_GRADES_ABERTAS
                + " and o.empresa = :empresa and i.produto = :produto order by o.identificador, i.nrSequencial");
        query.setParameter("fornecedor", request.getAttribute("fornecedor"));
        query.setParameter("aberto", EnumConstOrdemCompraStatus.ABERTO.getValue());
        query.setParameter("empresa", (Empresa) request.getAttribute("empresa"));
        query.setParameter("produto", (Produto) request.getAttribute("produto"));
        return query.list();
    }

    /**
     * The first grade of the item "nrSequencial" of the open order "nrOrdem" of the supplier and
     * company, or null.
     */
    public GradeItemOrdemCompra findOrdemCompraAbertaPorNrSequencialAndNrOrdem(CoreRequestContext request) {
        Query query = CoreBdUtil.getInstance().getSession().createQuery(HQL_GRADES_ABERTAS
                + " and o.empresa = :empresa and o.identificador = :nrOrdem and i.nrSequencial = :nrSequencial order by g.identificador");
        query.setParameter("fornecedor", request.getAttribute("fornecedor"));
        query.setParameter("aberto", EnumConstOrdemCompraStatus.ABERTO.getValue());
        query.setParameter("empresa", (Empresa) request.getAttribute("empresa"));
        query.setParameter("nrOrdem", (Long) request.getAttribute("nrOrdem"));
        query.setParameter("nrSequencial", (Integer) request.getAttribute("nrSequencial"));
        List<GradeItemOrdemCompra> grades = query.setMaxResults(1).list();
        // An empty result yields null rather than an exception, so callers must check for null.
        return grades.isEmpty() ? null : grades.get(0);
    }

    /**
     * The quantity already received of the order grade of "gradeRecepcao", by the other receptions.
     */
    public Double findQtdRecepcionada(CoreRequestContext request) {
        GradeItemRecepcaoMercadorias grade = (GradeItemRecepcaoMercadorias) request.getAttribute("gradeRecepcao");
        // coalesce turns the sum of no rows into 0.0. When the reception grade is already
        // persisted, its own row is excluded so a re-save does not count itself. For example,
        // grade 7 with 3 units plus other receptions of 2 and 5 gives 7.0.
        Query query = CoreBdUtil.getInstance().getSession().createQuery("select coalesce(sum(g.quantidade), 0.0)"
                + " from GradeItemRecepcaoMercadorias g where g.gradeItemOrdemCompra = :gradeOC"
                + (grade.getIdentificador() != null ? " and g.identificador <> :id" : ""));
        query.setParameter("gradeOC", grade.getGradeItemOrdemCompra());
        if (grade.getIdentificador() != null) {
            query.setParameter("id", grade.getIdentificador());
        }
        // Cast through Number because the type of the aggregate result is left to Hibernate.
        return ((Number) query.uniqueResult()).doubleValue();
    }
}
