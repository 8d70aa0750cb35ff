/*
 * Finds purchase orders, their items and their grades with native SQL and HQL run on the Hibernate
 * session from CoreBdUtil. The receipt lookups count an item or grade as still pending when its
 * ordered quantity is larger than the sum of the quantities already received against it in
 * grade_item_recep_merc. Native queries select only id columns, and each id is then loaded as an
 * entity through the DAOs that DAOFactory returns. The report queries return one map per row,
 * keyed by the column aliases, and other lookups sum open quantities or list recent unit prices.
 * The company filter comes either from a parameter or from the company that StaticObjects reports
 * as logged in.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.constants.enums.ordemcompra.EnumConstOrdemCompraStatus;
import com.touchcomp.basementor.constants.enums.recepcaomercadorias.EnumConstTipoNotaFiscalRecepcao;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemOrdemCompra;
import com.touchcomp.basementor.model.vo.GradeItemRecepcaoMercadorias;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class OrdemCompraDAO extends BaseDAO {

    /**
     * Returns OrdemCompra as the value class handled by this DAO.
     */
    @Override
    public Class getVOClass() {
        return OrdemCompra.class;
    }

    /**
     * Returns ItemOrdemCompra entities that still have quantity to receive for the supplier in the
     * request attribute "fornecedor", for the logged company, in status ABERTO. The order must
     * point to a liberation that has at least one item with liberado = 1. The "fornecedor"
     * attribute must be set, because its identifier is read without a null check.
     */
    public List findOrdensComprasAbertas(CoreRequestContext request) throws ExceptionDatabase {
        Fornecedor fornecedor = (Fornecedor) request.getAttribute("fornecedor");
        Short tipoNotaFiscal = (Short) request.getAttribute("tipoNotaFiscal");
        List itensOrdem = new ArrayList();
        Session s = CoreBdUtil.getInstance().getSession();
        String query = "select oc.id_item_ordem_compra "
                + " from item_ordem_compra          oc "
                 + " inner join natureza_operacao    nat on nat.id_natureza_operacao = oc.ID_NATUREZA_OPERACAO "
                                + "inner join ordem_compra          od on od.id_ordem_compra=oc.id_ordem_compra "
                + " inner join grade_item_oc         g on g.id_item_ordem_compra=oc.id_item_ordem_compra "
                + " inner join unidade_fat_forn      u on u.id_unidade_fat_forn=od.id_unidade_fat_forn "
                + " left join grade_item_recep_merc  gr on gr.id_grade_ordem_compra=g.id_grade_item_oc "
                + " inner join STATUS_ORDEM_COMPRA   so on so.ID_STATUS_ORDEM_COMPRA = od.ID_STATUS_ORDEM_COMPRA "
                + " where u.id_fornecedor=:id_fornecedor"
                + " and od.id_liberacao_ordem_compra is not null "
                + " and od.id_empresa=:id_empresa "
                + " and so.status = :status "
                + " and exists (select lib.id_liberacao_ordem_compra from liberacao_ordem_compra lib "
                + "                inner join liberacao_ordem_compra_item libitem on libitem.id_liberacao_ordem_compra = lib.id_liberacao_ordem_compra "
                + "                where lib.id_liberacao_ordem_compra = od.id_liberacao_ordem_compra and libitem.liberado = 1 ) ";

        // The operation nature's entrada_saida column follows the note type: NOTA_PROPRIA selects
        // nature rows with value 2, and every other tipoNotaFiscal value selects rows with value
        // 0.
        if (ToolMethods.isEquals(tipoNotaFiscal, EnumConstTipoNotaFiscalRecepcao.NOTA_PROPRIA.getValue())) {
            query += " and nat.entrada_saida = 2";
        } else {
            query += " and nat.entrada_saida = 0";
        }

        // The having clause keeps only items whose ordered total is larger than the quantity
        // already received through the grades. An item with 10 ordered and 4 received stays; one
        // with 10 received drops out. coalesce turns "no receipt rows yet" into 0. Each gr row
        // belongs to one grade and the liberation check is an exists clause, so each receipt is
        // counted once in the sum.
        query += " group by oc.id_item_ordem_compra, "
                + " oc.id_ordem_compra, "
                + " oc.quantidade_total "
                + " having oc.quantidade_total > coalesce(sum(gr.quantidade),0);";

        Query q = s.createSQLQuery(query);

        q.setLong("id_fornecedor", fornecedor.getIdentificador());

        q.setLong("id_empresa", StaticObjects.getLogedEmpresa().getIdentificador());

        // The status is matched by equality here, so only orders whose status row holds ABERTO
        // qualify.
        q.setShort("status", EnumConstOrdemCompraStatus.ABERTO.value);

        // Each result is a single id column. The cast below expects the driver to return it as
        // Integer.
        List ids = q.list();

        for (Object o : ids) {
            Integer idOC = (Integer) o;

            ItemOrdemCompra ioc = (ItemOrdemCompra) DAOFactory.getInstance().getItemOrdemCompraDAO().findByPrimaryKey(Long.valueOf(idOC));
            // The order attached to the loaded item is passed to evict. It is then replaced by the
            // instance that this DAO's findByPrimaryKey returns for the same identifier, so every
            // listed item carries an order fetched by that second lookup.
            evict(ioc.getOrdemCompra());
            ioc.setOrdemCompra((OrdemCompra) DAOFactory.getInstance().getOrdemCompraDAO().findByPrimaryKey(ioc.getOrdemCompra().getIdentificador()));
            itensOrdem.add(ioc);
        }
        return itensOrdem;
    }

    /**
     * Reports orders with no linked quotation (cotacaoCompra is null) that were issued between the
     * two dates inclusive for the given company, in any status except CANCELADO, oldest first.
     * Because the liberation join is a left join, an order without a liberation still appears,
     * with USUARIO null.
     */
    public List<HashMap> findOrdemComprasSemCotacoes(Date dataInicial, Date dataFinal, Long idEmpresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        String query = "SELECT oc.identificador                                 AS ID_OC,"
                + "             oc.valorTotal                                    AS VALOR_TOTAL,"
                + "             oc.unidadeFatFornecedor.fornecedor.identificador AS ID_FORNECEDOR,"
                + "             oc.unidadeFatFornecedor.fornecedor.pessoa.nome   AS FORNECEDOR,"
                + "             l.usuario.usuarioBasico.pessoa.nome                            AS USUARIO "
                + " FROM OrdemCompra oc "
                + " INNER JOIN oc.statusOrdemCompra so"
                + " LEFT JOIN oc.liberacaoOrdemCompra l "
                + " WHERE oc.cotacaoCompra         IS NULL "
                + " AND   oc.dataEmissao           BETWEEN :dataInicial AND :dataFinal "
                + " AND   oc.empresa.identificador = :idEmpresa "
                + " AND   so.status != :status"
                + " ORDER BY oc.dataEmissao";

        Query q = s.createQuery(query);
        // setDate binds the values as SQL dates, so the time part of each Date is not used in the
        // comparison.
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setLong("idEmpresa", idEmpresa);
        q.setShort("status", EnumConstOrdemCompraStatus.CANCELADO.getValue());

        // Each row becomes a map keyed by the aliases ID_OC, VALOR_TOTAL, ID_FORNECEDOR,
        // FORNECEDOR and USUARIO.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        return q.list();

    }

    /**
     * Starts from supplier quotation entries flagged aquisicaoPreferencial = 1. It follows each
     * one to its quotation item, the quotation and the orders generated from it, and keeps an
     * order only when one of its items has the same product as the quotation item's grade product.
     * DISTINCT collapses the repeats produced when several order items match. The left joins give
     * USUARIO or MOTIVO_AQ_PREF as null when the order has no liberation or the entry has no
     * motive.
     */
    public List<HashMap> findOrdensCompraComAquisicaoPreferencial(Date dataInicial, Date dataFinal, Long idEmpresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        String query
                = "SELECT DISTINCT ordemCompra.identificador                         AS ID_OC,"
                + "                     forn.unidadeFaturamentoFornecedor.fornecedor.identificador AS ID_FORNECEDOR,"
                + "             forn.unidadeFaturamentoFornecedor.fornecedor.pessoa.nome   AS FORNECEDOR,"
                + "                ordemCompra.valorTotal                                     AS VALOR_TOTAL,"
                + "               liberacao.usuario.usuarioBasico.pessoa.nome                AS USUARIO,"
                + "                   forn.justficativaAquisicaoPreferencial                     AS JUSTIFICATIVA,"
                + "             motAq.descricao                                            AS MOTIVO_AQ_PREF "
                + " FROM FornecedorItemCotacaoCompra       forn"
                + "             INNER JOIN forn.itemCotacaoCompra      itemCotacao"
                + "      INNER JOIN itemCotacao.cotacaoCompra   cotacao"
                + "          INNER JOIN cotacao.ordensCompra        ordemCompra"
                + "      INNER JOIN ordemCompra.itemOrdemCompra itemOrdemCompra "
                + " LEFT JOIN  ordemCompra.liberacaoOrdemCompra liberacao  "
                + " LEFT JOIN  forn.motivoAquisPref motAq  "
                + " WHERE forn.aquisicaoPreferencial            = :isPreferencial "
                + " AND itemOrdemCompra.produto.identificador   = itemCotacao.gradeCor.produtoGrade.produto.identificador "
                + " AND ordemCompra.dataEmissao                 BETWEEN :dataInicial AND :dataFinal "
                + " AND ordemCompra.empresa.identificador       = :idEmpresa ";

        Query q = s.createQuery(query);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setLong("idEmpresa", idEmpresa);
        q.setShort("isPreferencial", (short) 1);

        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        return q.list();

    }

    /**
     * Sums the grade quantities of every order in status ABERTO for this product and grade color,
     * across all companies. Quantities already received are not subtracted. coalesce makes the
     * result 0.0 instead of null when no grade matches.
     */
    public Double qtdeItensOrdensAbertas(Produto produto, GradeCor gradeCor) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select coalesce(sum(g.quantidade), 0d) "
                + " from GradeItemOrdemCompra g"
                + " inner join g.itemOrdemCompra i"
                + " inner join i.ordemCompra o"
                + " inner join o.statusOrdemCompra s"
                + " where s.status = :status"
                + " and i.produto  = :produto"
                + " and g.gradeCor = :gradeCor";
        Query q = s.createQuery(hql);

        q.setShort("status", EnumConstOrdemCompraStatus.ABERTO.value);
        q.setEntity("produto", produto);
        q.setEntity("gradeCor", gradeCor);
        return (Double) q.uniqueResult();
    }

    /**
     * Sums every receipt grade that points to the same order grade as g, so g itself is included
     * once it is stored. An empty sum comes back as null and is returned as 0.0. Otherwise the
     * Double total is returned, for example 4.0 for receipts of 1 and 3.
     */
    public Object qtdeItensRecepcionado(GradeItemRecepcaoMercadorias g) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select sum(g.quantidade) from GradeItemRecepcaoMercadorias g where g.gradeItemOrdemCompra=:grade");
        q.setEntity("grade", g.getGradeItemOrdemCompra());
        Double d = (Double) q.uniqueResult();
        if (d == null) {
            return 0.0;
        }
        return d;
    }

    /**
     * Grade-level version of the pending lookup for one product. It accepts any status other than
     * FECHADA, and it requires a liberation item whose data_liberacao is set, where the other
     * lookups require liberado = 1. The having clause compares each grade's own quantity with what
     * was received for it. A grade of 6 with receipts of 2 and 3 stays, since 6 > 5; a grade of 6
     * with receipts of 2 and 4 drops out.
     */
    public List findOrdensComprasAbertasPorProduto(Fornecedor fornecedor, Produto produto, Empresa empresa) throws ExceptionDatabase {
        List itensOrdem = new ArrayList();
        Session s = CoreBdUtil.getInstance().getSession();
        String query = "select g.ID_GRADE_ITEM_OC "
                + " from item_ordem_compra          oc "
                + " inner join ordem_compra         od  on  od.id_ordem_compra=oc.id_ordem_compra "
                + " inner join grade_item_oc        g   on  g.id_item_ordem_compra=oc.id_item_ordem_compra "
                + " inner join unidade_fat_forn     u   on  u.id_unidade_fat_forn=od.id_unidade_fat_forn "
                + " left join grade_item_recep_merc gr  on  gr.id_grade_ordem_compra=g.id_grade_item_oc "
                + " inner join STATUS_ORDEM_COMPRA s on s.ID_STATUS_ORDEM_COMPRA = od.ID_STATUS_ORDEM_COMPRA "
                + " where u.id_fornecedor=:id_fornecedor"
                + " and od.id_liberacao_ordem_compra is not null "
                + " and od.id_empresa=:id_empresa "
                + " and s.status<>:status "
                + " and oc.id_produto = :id_produto "
                + " and  exists (select lib.ID_LIBERACAO_ORDEM_COMPRA from LIBERACAO_ORDEM_COMPRA lib "
                + "                inner join LIBERACAO_ORDEM_COMPRA_ITEM itemLiberacao on  itemLiberacao.ID_LIBERACAO_ORDEM_COMPRA = lib.ID_LIBERACAO_ORDEM_COMPRA "
                + "                where lib.ID_LIBERACAO_ORDEM_COMPRA = od.ID_LIBERACAO_ORDEM_COMPRA and itemLiberacao.data_liberacao is not null ) "
                + " group by g.ID_GRADE_ITEM_OC, "
                + " oc.id_ordem_compra, "
                + " g.quantidade "
                + " having g.quantidade  > coalesce(sum(gr.quantidade),0);";
        
        Query q = s.createSQLQuery(query);

        q.setLong("id_fornecedor", fornecedor.getIdentificador());

        q.setLong("id_empresa", empresa.getIdentificador());

        q.setLong("id_produto", produto.getIdentificador());

        // The comparison is <>, so FECHADA is the only status this filter removes.
        q.setShort("status", EnumConstOrdemCompraStatus.FECHADA.value);

        List ids = q.list();

        for (Object o : ids) {
            Integer idOC = (Integer) o;

            GradeItemOrdemCompra ioc = (GradeItemOrdemCompra) DAOFactory.getInstance().getGradeItemOrdemCompraDAO().findByPrimaryKey(Long.valueOf(idOC));
            itensOrdem.add(ioc);
        }
        return itensOrdem;
    }

    /**
     * Looks up one pending grade by order id and item sequence number for the supplier and
     * company, with the status anything but FECHADA. Unlike the other lookups, it checks only that
     * the order has a liberation id and does not look at liberation items. It returns the
     * GradeItemOrdemCompra, or null when no grade still has quantity left to receive.
     */
    public Object findOrdemCompraAbertaPorNrSequencialAndNrOrdem(Long nrOrdem, Integer nrSequencial, Fornecedor fornecedor, Empresa empresa) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        // "first 1" limits the result to a single row, so uniqueResult below gets one value even
        // when several grades of the item are pending.
        String query = " select first 1 g.ID_GRADE_ITEM_OC "
                + " from item_ordem_compra           oc "
                + " inner join ordem_compra          od on od.id_ordem_compra=oc.id_ordem_compra "
                + " inner join grade_item_oc         g  on g.id_item_ordem_compra=oc.id_item_ordem_compra "
                + " inner join unidade_fat_forn      u  on u.id_unidade_fat_forn=od.id_unidade_fat_forn "
                + " left join grade_item_recep_merc gr  on gr.id_grade_ordem_compra=g.id_grade_item_oc "
                + " inner join STATUS_ORDEM_COMPRA s on s.ID_STATUS_ORDEM_COMPRA = od.ID_STATUS_ORDEM_COMPRA"
                + " where u.id_fornecedor=:id_fornecedor "
                + " and od.id_liberacao_ordem_compra is not null "
                + " and od.id_empresa=:id_empresa "
                + " and s.status<>:status "
                + " and oc.nr_sequencial = :nr_sequencial "
                + " and od.id_ordem_compra = :id_ordem_compra "
                + " group by g.ID_GRADE_ITEM_OC, "
                + " oc.id_ordem_compra, "
                + " g.quantidade "
                + " having g.quantidade > coalesce(sum(gr.quantidade),0)";

        Query q = s.createSQLQuery(query);

        q.setLong("id_fornecedor", fornecedor.getIdentificador());

        q.setLong("id_empresa", empresa.getIdentificador());

        // nrOrdem is bound as an int, so the order id must fit in an Integer.
        q.setInteger("id_ordem_compra", nrOrdem.intValue());

        q.setInteger("nr_sequencial", nrSequencial);

        q.setShort("status", EnumConstOrdemCompraStatus.FECHADA.value);

        Integer idOC = (Integer) q.uniqueResult();

        if (idOC != null) {
            GradeItemOrdemCompra ioc = (GradeItemOrdemCompra) DAOFactory.getInstance().getGradeItemOrdemCompraDAO().findByPrimaryKey(Long.valueOf(idOC));
            return ioc;
        }
        return null;
    }

    /**
     * Returns pending GradeItemOrdemCompra entities for the requested supplier, the logged company
     * and status ABERTO, optionally limited to one product. The "filtrarPorProduto" attribute must
     * be present, because it is unboxed when it is bound below. "produto" is read only when the
     * flag is 1.
     */
    public List findGradesOrdensComprasAbertas(CoreRequestContext request) throws ExceptionDatabase {
        Fornecedor fornecedor = (Fornecedor) request.getAttribute("fornecedor");
        Short filtrarPorProduto = (Short) request.getAttribute("filtrarPorProduto");
        // When the flag is not 1, idProduto stays 0. The SQL then ignores it, because the
        // ":filtrarPorProduto <> 1" branch of the OR is already true.
        Long idProduto = 0L;
        if (ToolMethods.isEquals(filtrarPorProduto, (short) 1)) {
            Produto produto = (Produto) request.getAttribute("produto");
            idProduto = produto.getIdentificador();
        }
        List itensOrdem = new ArrayList();        
        Session s = CoreBdUtil.getInstance().getSession();
        String query = "select g.ID_GRADE_ITEM_OC  "
                + " from item_ordem_compra           oc "
                + " inner join ordem_compra          od on od.id_ordem_compra=oc.id_ordem_compra "
                + " inner join grade_item_oc         g  on g.id_item_ordem_compra=oc.id_item_ordem_compra "
                + " inner join unidade_fat_forn      u  on u.id_unidade_fat_forn=od.id_unidade_fat_forn "
                + " left join grade_item_recep_merc  gr on gr.id_grade_ordem_compra=g.id_grade_item_oc "
                + " inner join STATUS_ORDEM_COMPRA s on s.ID_STATUS_ORDEM_COMPRA = od.ID_STATUS_ORDEM_COMPRA"
                + " where u.id_fornecedor=:id_fornecedor "
                + " and od.id_liberacao_ordem_compra is not null "
                + " and od.id_empresa=:id_empresa "
                + " and s.status = :status "
                + " and (:filtrarPorProduto <> 1 or (oc.id_produto = :idProduto))\n"
                + " and  exists (select lib.ID_LIBERACAO_ORDEM_COMPRA from LIBERACAO_ORDEM_COMPRA lib "
                + "                inner join LIBERACAO_ORDEM_COMPRA_ITEM itemLiberacao on  itemLiberacao.ID_LIBERACAO_ORDEM_COMPRA = lib.ID_LIBERACAO_ORDEM_COMPRA "
                + "                where lib.ID_LIBERACAO_ORDEM_COMPRA = od.ID_LIBERACAO_ORDEM_COMPRA and itemLiberacao.LIBERADO =1 ) "
                + " group by g.ID_GRADE_ITEM_OC, "
                + " oc.id_ordem_compra, "
                + " g.quantidade "
                + " having g.quantidade > coalesce(sum(gr.quantidade),0);";

        Query q = s.createSQLQuery(query);
        q.setLong("id_fornecedor", fornecedor.getIdentificador());
        q.setLong("id_empresa", StaticObjects.getLogedEmpresa().getIdentificador());
        q.setShort("status", EnumConstOrdemCompraStatus.ABERTO.value);
        q.setShort("filtrarPorProduto", filtrarPorProduto);
        q.setLong("idProduto", idProduto);
        List ids = q.list();

        for (Object o : ids) {
            Integer idOC = (Integer) o;
            GradeItemOrdemCompra ioc = (GradeItemOrdemCompra) DAOFactory.getInstance().getGradeItemOrdemCompraDAO().findByPrimaryKey(Long.valueOf(idOC));
            itensOrdem.add(ioc);
        }
        return itensOrdem;
    }

    /**
     * Lists the latest unit prices paid for the product in the company, newest emission date
     * first, with ties broken by the higher order id. qtde caps the number of rows; for example, 3
     * returns the three most recent order items. Each row is a map keyed by VALOR_UNITARIO,
     * ID_ORDEM_COMPRA and DATA_EMISSAO.
     */
    public List pesquisarUltimosPrecoCompra(Produto produto, Short qtde, Empresa empresa) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select i.valorUnitario as VALOR_UNITARIO, o.identificador as ID_ORDEM_COMPRA, o.dataEmissao as DATA_EMISSAO "
                + " from ItemOrdemCompra i"
                + " inner join i.ordemCompra o"
                + " where i.produto = :produto"
                + " and o.empresa = :empresa"
                + " order by o.dataEmissao desc, o.identificador desc ";
        Query q = s.createQuery(hql);
        q.setEntity("produto", produto);
        q.setEntity("empresa", empresa);
        q.setMaxResults(qtde);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * Returns the company's orders in status ABERTO that have an item with this product, with no
     * supplier filter. The select joins the items and has no distinct, so the list holds one entry
     * for each matching item of an order.
     */
    public List<OrdemCompra> findOrdensComprasAbertasPorProdutoSemFornecedor(Produto produto, Empresa empresa) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        String query = "SELECT o FROM OrdemCompra o "
                + "inner join o.itemOrdemCompra i "
                + "inner join o.statusOrdemCompra s "
                + "WHERE i.produto = :produto "
                + "AND o.empresa = :empresa "
                + "AND s.status = :status";
        Query q = s.createQuery(query);
        q.setEntity("produto", produto);
        q.setEntity("empresa", empresa);
        q.setShort("status", EnumConstOrdemCompraStatus.ABERTO.value);
        return q.list();
    }
}
