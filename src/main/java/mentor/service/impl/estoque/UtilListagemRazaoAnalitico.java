/*
 * Builds an analytic stock ledger for one company, a product id range and a date window. Nine
 * loaders each run an HQL query over one kind of movement record: item grades of issued and
 * third-party invoices, production reports, balance implantations, requisitions, commerce orders,
 * NFC-e items, outgoing ticket grades and incoming tickets. Each loader turns every row into a
 * RazaoAnalitico marked as entry or exit. findDadosRazaoAnaliticoNovo appends all rows to one list
 * and passes it to processarMovimentos, which seeds each product from its balance on the day
 * before the start date and computes running quantity, value and average cost per row.
 * gerarRelatorio sends that list, with its parameters, to the Jasper report service.
 */
package mentor.service.impl.estoque;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.estoque.listagemrazaoanalitico.model.RazaoAnalitico;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Holds no fields, so each call works only on its arguments, the logged company and the Hibernate
 * session from CoreBdUtil. The class has package visibility and is reached from the estoque
 * service package.
 */
class UtilListagemRazaoAnalitico {

    /**
     * Gathers the ledger rows and returns the same list after processarMovimentos has sorted it in
     * place and filled its balance fields. The list is empty when no loader finds rows. Each
     * loader gets a fixed integer that is copied unchanged into tipoMovimento on its rows. The
     * NFC-e loader and both ticket loaders share the value 9. Every id, range flag and
     * tipoCentroEstoque must be non-null, because the loaders unbox them when they bind query
     * parameters or test the centre type.
     */
    public Collection findDadosRazaoAnaliticoNovo(
            final Long idInicial, final Long idFinal,
            final Date dataInicial, final Date dataFinal,
            final Short filtrarEspecie, final Long idEspecieInicial, final Long idEspecieFinal,
            final Short filtrarSubEspecie, final Long idSubEspecieInicial, final Long idSubEspecieFinal,
            final EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento, final Short tipoCentroEstoque) throws ExceptionDatabase, ExceptionService {

        // Raw list that collects rows from all loaders. Append order does not matter, because
        // processarMovimentos sorts the rows before it computes balances.
        List movimentos = new ArrayList();
        // The logged company is read once and passed to every loader and to the opening-balance
        // lookup, so all sources and the starting balance refer to the same company.
        Empresa emp = StaticObjects.getLogedEmpresa();
        //carrega movimentos notas proprias
        movimentos.addAll(getMovimentosNFPropria(idInicial, idFinal, dataInicial, dataFinal, emp, filtrarEspecie, idEspecieInicial, idEspecieFinal, filtrarSubEspecie, idSubEspecieInicial, idSubEspecieFinal, 1, tipoCentroEstoque));

        //carrega entradas comunicado producao
        movimentos.addAll(getMovimentosComunicadoProducao(idInicial, idFinal, dataInicial, dataFinal, emp, filtrarEspecie, idEspecieInicial, idEspecieFinal, filtrarSubEspecie, idSubEspecieInicial, idSubEspecieFinal, 3, tipoCentroEstoque));

        //carrega entradas implantacao de saldo
        movimentos.addAll(getMovimentosImplantacaoSaldo(idInicial, idFinal, dataInicial, dataFinal, emp, filtrarEspecie, idEspecieInicial, idEspecieFinal, filtrarSubEspecie, idSubEspecieInicial, idSubEspecieFinal, 5, tipoCentroEstoque));

        //carrega entradas notas de terceiros
        movimentos.addAll(getMovimentosNFTerceiros(idInicial, idFinal, dataInicial, dataFinal, emp, filtrarEspecie, idEspecieInicial, idEspecieFinal, filtrarSubEspecie, idSubEspecieInicial, idSubEspecieFinal, 2, tipoCentroEstoque));

        //carrega saidas notas de requisicao
        movimentos.addAll(getMovimentosRequisicao(idInicial, idFinal, dataInicial, dataFinal, emp, filtrarEspecie, idEspecieInicial, idEspecieFinal, filtrarSubEspecie, idSubEspecieInicial, idSubEspecieFinal, 4, tipoCentroEstoque));

        //carrega movimentos pedidos comercio
        movimentos.addAll(getMovimentosPedComercio(idInicial, idFinal, dataInicial, dataFinal, emp, filtrarEspecie, idEspecieInicial, idEspecieFinal, filtrarSubEspecie, idSubEspecieInicial, idSubEspecieFinal, 7, tipoCentroEstoque));

        //carrega saidas notas de NFCE
        movimentos.addAll(getMovimentosNFCe(idInicial, idFinal, dataInicial, dataFinal, emp, filtrarEspecie, idEspecieInicial, idEspecieFinal, filtrarSubEspecie, idSubEspecieInicial, idSubEspecieFinal, 9, tipoCentroEstoque));
        //carrega saidas ticket Fiscal Saida
        movimentos.addAll(getTicketFiscal(idInicial, idFinal, dataInicial, dataFinal, emp, filtrarEspecie, idEspecieInicial, idEspecieFinal, filtrarSubEspecie, idSubEspecieInicial, idSubEspecieFinal, 9, tipoCentroEstoque));
        //carrega entradas ticket Fiscal Entrada
        movimentos.addAll(getTicketFiscalEntrada(idInicial, idFinal, dataInicial, dataFinal, emp, filtrarEspecie, idEspecieInicial, idEspecieFinal, filtrarSubEspecie, idSubEspecieInicial, idSubEspecieFinal, 9, tipoCentroEstoque));

        // This call must follow all the loaders. Balances are computed per product over the
        // complete set of rows, and a row loaded afterwards would get no balance.
        processarMovimentos(movimentos, dataInicial, emp, tipoCarregamento, tipoCentroEstoque);

        // Returns the rows in the order that Collections.sort gave them in processarMovimentos.
        // The balance fields were filled per product, following each product's own sorted order.
        return movimentos;
    }

    /**
     * Loads outgoing ticket item grades as exit rows with entradaSaida 1, where the quantity is
     * rounded to six decimals. The query selects a constant zero cost, and no unit value is set on
     * these rows. processarMovimentos prices exits at the running average cost, so the row's own
     * unit value is not used for them.
     */
    private Collection getTicketFiscal(final Long idInicial, final Long idFinal, final Date dataInicial, final Date dataFinal, final Empresa empresa,
            final Short filtrarEspecie, final Long idEspecieInicial, final Long idEspecieFinal,
            final Short filtrarSubEspecie, final Long idSubEspecieInicial, final Long idSubEspecieFinal, final Integer tipoMovimento, final Short tipoCentroEstoque) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The date filter casts the movement timestamp to a date, so a movement at any time of day
        // on dataFinal still falls inside the BETWEEN range. Joins from the grade item to ticket,
        // product, unit, especie, subespecie, lot, centre and client are left joins. Only the
        // colour and product-grade joins are inner joins.
        String hql = "SELECT g.quantidade         AS QUANTIDADE, "
                + "gc.identificador     AS ID_GRADE_COR, "
                + "c.nome               AS GRADE_COR, "
                + "p.identificador      AS ID_PRODUTO, "
                + "p.nome               AS NOME_PRODUTO, "
                + "p.codigoAuxiliar     AS COD_AUXILIAR, "
                + "u.sigla              AS UNIDADE_MEDIDA, "
                + "1                    AS ENTRADA_SAIDA, "
                + "0                    AS VALOR_CUSTO, "
                + "e.nome               AS ESPECIE, "
                + "s.nome               AS SUB_ESPECIE, "
                + "g.dataMovimentacao     AS DATA_MOVIMENTO, "
                + "l.loteFabricacao     AS LOTE_FABRICACAO, "
                + "cl.identificador     AS ID_CLIENTE, "
                + "pe.nome              AS NOME_CLIENTE, "
                + "t.serie              AS SERIE, "
                + "t.numero             AS NUMERO_NOTA, "
                + "ce.identificador     AS ID_CENTRO_ESTOQUE, "
                + "ce.descricao         AS CENTRO_ESTOQUE "
                + "FROM GradeItemTicketFiscal          g "
                + "INNER JOIN g.gradeCor               gc "
                + "INNER JOIN gc.cor                   c "
                + "INNER JOIN gc.produtoGrade         pg "
                + "left JOIN g.ticketFiscal           t "
                + "left JOIN pg.produto                p "
                + "left JOIN p.unidadeMedida          u "
                + "left JOIN p.especie                e "
                + "left JOIN p.subEspecie             s "
                + "left JOIN g.loteFabricacao         l "
                + "left JOIN g.centroEstoque         ce "
                + "left JOIN t.unidadeFatCliente     uc "
                + "left JOIN uc.cliente              cl "
                + "left JOIN cl.pessoa               pe "
                + "WHERE (p.identificador      BETWEEN :idInicial           AND :idFinal) "
                + "AND   (:filtrarEspecie    <> 1 OR e.identificador      BETWEEN :idEspecieInicial    AND :idEspecieFinal) "
                + "AND   (:filtrarSubespecie <> 1 OR s.identificador      BETWEEN :idSubespecieInicial AND :idSubespecieFinal) "
                + "AND   (                           cast(g.dataMovimentacao as date)     BETWEEN :dataIn              AND :dataFim) "
                + "AND   (                           g.empresa            =       :empresa) "
                + "AND   (g.movimentacaoFisica = :movimentaEstoque)";

        // A tipoCentroEstoque of 9 means no centre-type filter. For any other value, only rows
        // whose stock centre has that tipoEstProprioTerceiros are kept. Because this condition
        // compares a left-joined column, it also drops rows that have no stock centre.
        if (tipoCentroEstoque.shortValue() != 9) {
            hql = hql + " and ce.tipoEstProprioTerceiros = :tipoCentroEstoque";
        }

        // The ORDER BY clause is appended last, so it comes after the optional centre condition.
        // Appending it before that condition would produce invalid HQL.
        hql = hql + " ORDER BY p.identificador,          g.dataMovimentacao";

        Query q = s.createQuery(hql);
        q.setLong("idInicial", idInicial);
        q.setLong("idFinal", idFinal);
        q.setShort("filtrarEspecie", filtrarEspecie);
        q.setLong("idEspecieInicial", idEspecieInicial);
        q.setLong("idEspecieFinal", idEspecieFinal);
        q.setShort("filtrarSubespecie", filtrarSubEspecie);
        q.setLong("idSubespecieInicial", idSubEspecieInicial);
        q.setLong("idSubespecieFinal", idSubEspecieFinal);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setEntity("empresa", empresa);
        q.setShort("movimentaEstoque", (short) 1);
        // Every row becomes a map keyed by the SELECT aliases, so each h.get below must use
        // exactly the alias spelled in the query. A misspelled key quietly returns null.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        // The parameter is bound under the same condition as the clause that uses it, because the
        // named parameter exists in the query only when tipoCentroEstoque is not 9.
        if (tipoCentroEstoque.shortValue() != 9) {
            q.setShort("tipoCentroEstoque", tipoCentroEstoque);
        }
        List<HashMap> r = q.list();
        List toRet = new ArrayList();
        for (HashMap h : r) {
            RazaoAnalitico rz = new RazaoAnalitico();
            // The description is built from series, number and client id. A missing ticket or
            // client prints as "null" in the text.
            rz.setDescricao("Ticket Saida: " + h.get("SERIE") + "/" + h.get("NUMERO_NOTA") + " - " + h.get("ID_CLIENTE"));
            rz.setEntradaSaida((short) 1);
            rz.setTipoMovimento(tipoMovimento);
            rz.setIdCentroEstoque((Long) h.get("ID_CENTRO_ESTOQUE"));
            rz.setCentroEstoque((String) h.get("CENTRO_ESTOQUE"));
            rz.setMovimentacaoFisica((Short) h.get("MOVIMENTACAO_FISICA"));
            rz.setIdProduto((Long) h.get("ID_PRODUTO"));
            rz.setLoteFabricacao((String) h.get("LOTE_FABRICACAO"));
            rz.setNomeProduto((String) h.get("NOME_PRODUTO"));
            rz.setEspecie((String) h.get("ESPECIE"));
            rz.setSubEspecie((String) h.get("SUB_ESPECIE"));
            // round turns a null quantity into 0.0. For example, a stored 1.23456789 becomes
            // 1.234568.
            rz.setQuantidade(round(6,(Double) h.get("QUANTIDADE")));
            rz.setIdGradeCor((Long) h.get("ID_GRADE_COR"));
            rz.setGradeCor((String) h.get("GRADE_COR"));
            rz.setDataMovimento((Date) h.get("DATA_MOVIMENTO"));
            rz.setUnidadeMedida((String) h.get("UNIDADE_MEDIDA"));
            rz.setCodAux((String) h.get("COD_AUXILIAR"));
            toRet.add(rz);
        }
        return toRet;
    }

    /**
     * Loads incoming tickets whose status is 1 as entry rows with entradaSaida 0. The quantity is
     * the net scale weight, and the unit value is the ticket's average price, which
     * processarMovimentos uses to price the entry.
     */
    private Collection getTicketFiscalEntrada(final Long idInicial, final Long idFinal, final Date dataInicial, final Date dataFinal, final Empresa empresa,
            final Short filtrarEspecie, final Long idEspecieInicial, final Long idEspecieFinal,
            final Short filtrarSubEspecie, final Long idSubEspecieInicial, final Long idSubEspecieFinal, final int tipoMovimento, final Short tipoCentroEstoque) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Product, unit, especie, subespecie, lot and stock centre are all inner joins here, so a
        // ticket missing any of them does not appear in the ledger. Only the supplier chain is
        // left-joined. SERIE is a constant zero and is not used in the description.
        String hql = "SELECT t.pesoLiquidoBalanca AS QUANTIDADE, "
                + "gc.identificador     AS ID_GRADE_COR, "
                + "c.nome               AS GRADE_COR, "
                + "p.identificador      AS ID_PRODUTO, "
                + "p.nome               AS NOME_PRODUTO, "
                + "p.codigoAuxiliar     AS COD_AUXILIAR, "
                + "u.sigla              AS UNIDADE_MEDIDA, "
                + "0                    AS ENTRADA_SAIDA, "
                + "t.valorPrecoMedio    AS VALOR_CUSTO, "
                + "e.nome               AS ESPECIE, "
                + "s.nome               AS SUB_ESPECIE, "
                + "t.dataTicket         AS DATA_MOVIMENTO, "
                + "l.loteFabricacao     AS LOTE_FABRICACAO, "
                + "cl.identificador     AS ID_FORNECEDOR, "
                + "pe.nome              AS NOME_FORNECEDOR, "
                + "0                    AS SERIE, "
                + "t.numero             AS NUMERO_NOTA, "
                + "ce.identificador     AS ID_CENTRO_ESTOQUE, "
                + "ce.descricao         AS CENTRO_ESTOQUE "
                + "FROM TicketFiscalTerceiros          t "
                + "INNER JOIN t.gradeCor              gc "
                + "INNER JOIN gc.cor                   c "
                + "INNER JOIN gc.produtoGrade          pg "
                + "INNER JOIN pg.produto                p "
                + "INNER JOIN p.unidadeMedida          u "
                + "INNER JOIN p.especie                e "
                + "INNER JOIN p.subEspecie             s "
                + "INNER JOIN t.loteFabricacao         l "
                + "INNER JOIN t.centroEstoque         ce "
                + "left JOIN t.unidadeFatFornecedor  uc "
                + "left JOIN uc.fornecedor           cl "
                + "left JOIN cl.pessoa               pe "
                + "WHERE (p.identificador      BETWEEN :idInicial           AND :idFinal) "
                + "AND   (:filtrarEspecie    <> 1 OR e.identificador      BETWEEN :idEspecieInicial    AND :idEspecieFinal) "
                + "AND   (:filtrarSubespecie <> 1 OR s.identificador      BETWEEN :idSubespecieInicial AND :idSubespecieFinal) "
                + "AND   (                           cast(t.dataTicket as date)     BETWEEN :dataIn              AND :dataFim) "
                + "AND   (                           t.empresa            =       :empresa) "
                + "AND   (t.movimentarEstoque = :movimentaEstoque) "
                + "AND   t.status = 1";

        // Same centre-type rule as the other loaders: 9 adds no condition, and any other value
        // restricts the joined centre's tipoEstProprioTerceiros.
        if (tipoCentroEstoque.shortValue() != 9) {
            hql = hql + " and ce.tipoEstProprioTerceiros = :tipoCentroEstoque";
        }

        hql = hql + " ORDER BY p.identificador, t.dataTicket";

        Query q = s.createQuery(hql);
        q.setLong("idInicial", idInicial);
        q.setLong("idFinal", idFinal);
        q.setShort("filtrarEspecie", filtrarEspecie);
        q.setLong("idEspecieInicial", idEspecieInicial);
        q.setLong("idEspecieFinal", idEspecieFinal);
        q.setShort("filtrarSubespecie", filtrarSubEspecie);
        q.setLong("idSubespecieInicial", idSubEspecieInicial);
        q.setLong("idSubespecieFinal", idSubEspecieFinal);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setEntity("empresa", empresa);
        q.setShort("movimentaEstoque", (short) 1);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        if (tipoCentroEstoque.shortValue() != 9) {
            q.setShort("tipoCentroEstoque", tipoCentroEstoque);
        }
        List<HashMap> r = q.list();
        List toRet = new ArrayList();
        for (HashMap h : r) {
            RazaoAnalitico rz = new RazaoAnalitico();
            // The description holds only the ticket number and the supplier id, because incoming
            // tickets carry no series in this query.
            rz.setDescricao("Ticket Entrada: " + h.get("NUMERO_NOTA") + " - " + h.get("ID_FORNECEDOR"));
            rz.setEntradaSaida((short) 0);
            rz.setTipoMovimento(tipoMovimento);
            rz.setIdCentroEstoque((Long) h.get("ID_CENTRO_ESTOQUE"));
            rz.setCentroEstoque((String) h.get("CENTRO_ESTOQUE"));
            rz.setMovimentacaoFisica((Short) h.get("MOVIMENTACAO_FISICA"));
            rz.setIdProduto((Long) h.get("ID_PRODUTO"));
            rz.setLoteFabricacao((String) h.get("LOTE_FABRICACAO"));
            rz.setNomeProduto((String) h.get("NOME_PRODUTO"));
            rz.setEspecie((String) h.get("ESPECIE"));
            rz.setSubEspecie((String) h.get("SUB_ESPECIE"));
            // Rounds the net weight to six decimals, and a null weight becomes 0.0.
            rz.setQuantidade(round(6,(Double) h.get("QUANTIDADE")));
            rz.setIdGradeCor((Long) h.get("ID_GRADE_COR"));
            rz.setGradeCor((String) h.get("GRADE_COR"));
            rz.setDataMovimento((Date) h.get("DATA_MOVIMENTO"));
            rz.setUnidadeMedida((String) h.get("UNIDADE_MEDIDA"));
            rz.setCodAux((String) h.get("COD_AUXILIAR"));
            // The unit value is cast straight to Double without rounding. processarMovimentos
            // multiplies it by the quantity to get the value of this entry.
            rz.setValorUnitario((Double) h.get("VALOR_CUSTO"));
            toRet.add(rz);
            System.out.println(h.get("SUB_ESPECIE"));
        }
        return toRet;
    }

    /**
     * Loads issued-invoice item grades that physically move stock and have a positive quantity.
     * The direction comes from each row's own entradaSaida and is not fixed in code, so this
     * loader is the only one that can return both entries and exits.
     */
    private Collection getMovimentosNFPropria(final Long idInicial, final Long idFinal, final Date dataInicial, final Date dataFinal, final Empresa empresa,
            final Short filtrarEspecie, final Long idEspecieInicial, final Long idEspecieFinal,
            final Short filtrarSubEspecie, final Long idSubEspecieInicial, final Long idSubEspecieFinal, final int tipoMovimento, final Short tipoCentroEstoque) {

        Session s = CoreBdUtil.getInstance().getSession();

        // Quantity and conversion factor are cast to double in HQL, so the Java code can cast the
        // map values straight to Double. The date filter compares dataEntradaSaida directly, with
        // no cast to date.
        String hql = "select "
                + "(cast(g.quantidade as double)) as QUANTIDADE, "
                + "(cast(g.fatorConversao as double)) as FATOR_CONVERSAO, "
                + "gc.identificador as ID_GRADE_COR, "
                + "c.nome as GRADE_COR, "
                + "g.movimentacaoFisica as MOVIMENTACAO_FISICA, "
                + "pr.identificador as ID_PRODUTO, "
                + "pr.nome as NOME_PRODUTO, "
                + "pr.codigoAuxiliar as COD_AUXILIAR, "
                + "unid.sigla as UNIDADE_MEDIDA, "
                + "g.entradaSaida AS ENTRADA_SAIDA, "
                + "g.valorCusto AS VALOR_CUSTO, "
                + "g.dataEntradaSaida as DATA_MOVIMENTO, "
                + " l.loteFabricacao as LOTE_FABRICACAO, "
                + "np.serie as SERIE, "
                + "np.numeroNota as NUMERO_NOTA, "
                + "cl.identificador as ID_CLIENTE, "
                + "ce.identificador as ID_CENTRO_ESTOQUE, "
                + "ce.descricao as CENTRO_ESTOQUE "
                + "from GradeItemNotaFiscalPropria g "
                + "inner join g.gradeCor gc "
                + "inner join gc.produtoGrade pg "
                + "inner join pg.produto pr "
                + "left join pr.especie esp "
                + "left join pr.subEspecie sub "
                + "left join pr.unidadeMedida unid "
                + "left join gc.cor c "
                + "left join g.itemNotaFiscalPropria i "
                + "left join i.notaFiscalPropria np "
                + "left join g.centroEstoque ce "
                + "left join g.loteFabricacao l "
                + "left join np.unidadeFatCliente unC "
                + "left join unC.cliente cl "
                + "where  pr.identificador between :idInicial and :idFinal "
                + "and g.dataEntradaSaida between :dataIn and :dataFim "
                + "and g.empresa=:empresa "
                + "and g.movimentacaoFisica=:mov "
                + "and g.quantidade > 0 "
                + " and (:filtrarEspecie    <> 1 or esp.identificador between :idEspecieInicial and :idEspecieFinal) "
                + " and (:filtrarSubEspecie <> 1 or sub.identificador between :idSubEspecieInicial and :idSubEspecieFinal) ";
        
        // Adds the centre-type condition only when tipoCentroEstoque is not 9, matching the
        // conditional binding further down.
        if (tipoCentroEstoque.shortValue() != 9) {
            hql = hql + " and ce.tipoEstProprioTerceiros = :tipoCentroEstoque";
        }

        // Rows are ordered by product, date and direction. The final ledger order still comes from
        // the sort in processarMovimentos.
        hql = hql + " order by pr.identificador, g.dataEntradaSaida, g.entradaSaida";
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setLong("idInicial", idInicial);
        q.setLong("idFinal", idFinal);
        q.setShort("filtrarEspecie", filtrarEspecie);
        q.setLong("idEspecieInicial", idEspecieInicial);
        q.setLong("idEspecieFinal", idEspecieFinal);
        q.setShort("filtrarSubEspecie", filtrarSubEspecie);
        q.setLong("idSubEspecieInicial", idSubEspecieInicial);
        q.setLong("idSubEspecieFinal", idSubEspecieFinal);
        q.setShort("mov", (short) 1);
        q.setEntity("empresa", empresa);
        // Binds the centre type only when the clause above was appended, since binding a name that
        // is absent from the query would fail.
        if (tipoCentroEstoque.shortValue() != 9) {
            q.setShort("tipoCentroEstoque", tipoCentroEstoque);
        }
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List<HashMap> r = q.list();
        List toRet = new ArrayList();
        for (HashMap h : r) {
            RazaoAnalitico rz = new RazaoAnalitico();
            // The description joins series, invoice number and client id with "/" and " - ".
            rz.setDescricao("NF. Própria: " + h.get("SERIE") + "/" + h.get("NUMERO_NOTA") + " - " + h.get("ID_CLIENTE"));
            // The direction is read from the row. It must be a Short, and the branch below depends
            // on its value.
            rz.setEntradaSaida((Short) h.get("ENTRADA_SAIDA"));
            // A direction value of 2 is turned into an entry. The quantity is multiplied by the
            // conversion factor, and the row is then stored with entradaSaida 0, so
            // processarMovimentos adds it to the balance.
            if (ToolMethods.isEquals(rz.getEntradaSaida(), (short) 2)) {
                Double fatorConversao = (Double) h.get("FATOR_CONVERSAO");

                // A factor that TMethods.isWithData rejects, such as null, is replaced by 1.0,
                // which keeps the raw quantity. For example, a quantity of 3 with factor 12 gives
                // 36, and a quantity of 3 with no factor gives 3.
                if (!TMethods.isWithData(fatorConversao)) {
                    fatorConversao = 1.0;
                }
                rz.setQuantidade(((Double) h.get("QUANTIDADE")) * fatorConversao);
                rz.setEntradaSaida((short) 0);
            } else {
                // For directions 0 and 1 the quantity is used as stored, without the conversion
                // factor.
                rz.setQuantidade((Double) h.get("QUANTIDADE"));
            }
            rz.setTipoMovimento(tipoMovimento);
            rz.setMovimentacaoFisica((Short) h.get("MOVIMENTACAO_FISICA"));
            rz.setIdProduto((Long) h.get("ID_PRODUTO"));
            rz.setLoteFabricacao((String) h.get("LOTE_FABRICACAO"));
            rz.setNomeProduto((String) h.get("NOME_PRODUTO"));
            rz.setValorUnitario((Double) h.get("VALOR_CUSTO"));
            rz.setIdGradeCor((Long) h.get("ID_GRADE_COR"));
            rz.setGradeCor((String) h.get("GRADE_COR"));
            rz.setDataMovimento((Date) h.get("DATA_MOVIMENTO"));
            rz.setUnidadeMedida((String) h.get("UNIDADE_MEDIDA"));
            rz.setCodAux((String) h.get("COD_AUXILIAR"));
            rz.setIdCentroEstoque((Long) h.get("ID_CENTRO_ESTOQUE"));
            rz.setCentroEstoque((String) h.get("CENTRO_ESTOQUE"));
            toRet.add(rz);
        }
        return toRet;
    }

    /**
     * Loads commerce order items that move stock and records each one as an exit with zero unit
     * value. The quantity is the item's total quantity.
     */
    private Collection getMovimentosPedComercio(final Long idInicial, final Long idFinal, final Date dataInicial, final Date dataFinal, final Empresa empresa,
        final Short filtrarEspecie, final Long idEspecieInicial, final Long idEspecieFinal, 
        final Short filtrarSubEspecie, final Long idSubEspecieInicial, final Long idSubEspecieFinal, 
        final int tipoMovimento, final Short tipoCentroEstoque) {

        Session s = CoreBdUtil.getInstance().getSession();
        // Colour, product grade and product are inner joins, so items without a colour grade are
        // excluded. The order, centre, lot and client are left joins. The date is cast so that the
        // time of day cannot push a movement outside the range.
        String hql = "select "
                + "i.quantidadeTotal as QUANTIDADE, "
                + "gc.identificador as ID_GRADE_COR, "
                + "c.nome as GRADE_COR, "
                + "i.movimentarEstoque as MOVIMENTACAO_FISICA, "
                + "pr.identificador as ID_PRODUTO, "
                + "pr.nome as NOME_PRODUTO, "
                + "pr.codigoAuxiliar as COD_AUXILIAR, "
                + "un.sigla as UNIDADE_MEDIDA, "
                + "1 AS ENTRADA_SAIDA, "
                + "0 AS VALOR_CUSTO, "
                + "i.dataMovimentacao as DATA_MOVIMENTO, "
                + " l.loteFabricacao as LOTE_FABRICACAO, "
                + "cl.identificador as ID_CLIENTE, "
                + "p.identificador as ID_PEDIDO_COMERCIO, "
                + "ce.identificador as ID_CENTRO_ESTOQUE, "
                + "ce.descricao as CENTRO_ESTOQUE "
                + "from ItemPedidoComercio i "
                + "inner join i.gradeCor gc "
                + "inner join gc.cor c "
                + "inner join gc.produtoGrade pg "
                + "inner join pg.produto pr "
                + "left join pr.unidadeMedida un "
                + "left join pr.especie esp "
                + "left join pr.subEspecie sub "
                + "left join i.pedidoComercio p "
                + "left join i.centroEstoque ce "
                + "left  join i.loteFabricacao l "
                + "left  join p.cliente cl "
                + "where  pr.identificador between :idInicial and :idFinal "
                + "and cast(i.dataMovimentacao as date) between :dataIn and :dataFim "
                + "and i.empresa=:empresa "
                + "and i.movimentarEstoque=:mov "
                + " and (:filtrarEspecie    <> 1 or esp.identificador between :idEspecieInicial and :idEspecieFinal) "
                + " and (:filtrarSubEspecie <> 1 or sub.identificador between :idSubEspecieInicial and :idSubEspecieFinal) ";
        if (tipoCentroEstoque.shortValue() != 9) {
            hql = hql + " and ce.tipoEstProprioTerceiros = :tipoCentroEstoque";
        }

        // Orders by product and movement timestamp, after the optional centre condition has been
        // appended.
        hql = hql + " order by pr.identificador, i.dataMovimentacao";
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setLong("idInicial", idInicial);
        q.setLong("idFinal", idFinal);
        q.setShort("filtrarEspecie", filtrarEspecie);
        q.setLong("idEspecieInicial", idEspecieInicial);
        q.setLong("idEspecieFinal", idEspecieFinal);
        q.setShort("filtrarSubEspecie", filtrarSubEspecie);
        q.setLong("idSubEspecieInicial", idSubEspecieInicial);
        q.setLong("idSubEspecieFinal", idSubEspecieFinal);
        q.setShort("mov", (short) 1);
        q.setEntity("empresa", empresa);
        if (tipoCentroEstoque.shortValue() != 9) {
            q.setShort("tipoCentroEstoque", tipoCentroEstoque);
        }
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List<HashMap> r = q.list();
        List toRet = new ArrayList();
        for (HashMap h : r) {
            RazaoAnalitico rz = new RazaoAnalitico();
            // The description shows the order id followed by the client id, separated by " - ".
            rz.setDescricao("Ped. Comercio: / ID. Cliente: " + h.get("ID_PEDIDO_COMERCIO") + " - " + h.get("ID_CLIENTE"));
            rz.setEntradaSaida((short) 1);
            rz.setTipoMovimento(tipoMovimento);
            rz.setMovimentacaoFisica((Short) h.get("MOVIMENTACAO_FISICA"));
            rz.setIdProduto((Long) h.get("ID_PRODUTO"));
            rz.setLoteFabricacao((String) h.get("LOTE_FABRICACAO"));
            rz.setNomeProduto((String) h.get("NOME_PRODUTO"));
            // Quantity is not rounded here. It is copied from the query as a Double, and a null
            // value would leave the row's quantity null.
            rz.setQuantidade((Double) h.get("QUANTIDADE"));
            rz.setValorUnitario(0.0);
            rz.setIdGradeCor((Long) h.get("ID_GRADE_COR"));
            rz.setGradeCor((String) h.get("GRADE_COR"));
            rz.setDataMovimento((Date) h.get("DATA_MOVIMENTO"));
            rz.setUnidadeMedida((String) h.get("UNIDADE_MEDIDA"));
            rz.setCodAux((String) h.get("COD_AUXILIAR"));
            rz.setIdCentroEstoque((Long) h.get("ID_CENTRO_ESTOQUE"));
            rz.setCentroEstoque((String) h.get("CENTRO_ESTOQUE"));
            toRet.add(rz);
        }
        return toRet;
    }

    /**
     * Loads production report item grades with positive quantity as entries, valued at each
     * grade's unit value. The query has no movement flag condition, so every matching row is
     * recorded with movimentacaoFisica 1.
     */
    private Collection getMovimentosComunicadoProducao(final Long idInicial, final Long idFinal, final Date dataInicial, final Date dataFinal, final Empresa empresa,
            final Short filtrarEspecie, final Long idEspecieInicial, final Long idEspecieFinal,
            final Short filtrarSubEspecie, final Long idSubEspecieInicial, final Long idSubEspecieFinal, final int tipoMovimento, final Short tipoCentroEstoque) {

        Session s = CoreBdUtil.getInstance().getSession();
        // The event, subdivision and service order joins are left joins, so reports without an
        // event still appear. Their ID_EVENTO, SUBCODIGO and CODIGO values are then null.
        String hql = "select (g.quantidade) as QUANTIDADE, "
                + "gc.identificador as ID_GRADE_COR, "
                + "c.nome as GRADE_COR, "
                + "pr.identificador as ID_PRODUTO, "
                + "pr.nome as NOME_PRODUTO, "
                + "pr.codigoAuxiliar as COD_AUXILIAR, "
                + "un.sigla as UNIDADE_MEDIDA, "
                + "g.valorUnitario AS VALOR_CUSTO, "
                + "g.dataMovimentacao as DATA_MOVIMENTO, "
                + " l.loteFabricacao as LOTE_FABRICACAO, "
                + "np.identificador as ID_COMUNICADO, "
                + "ce.identificador as ID_CENTRO_ESTOQUE, "
                + "ce.descricao as CENTRO_ESTOQUE, "
                + "evt.identificador as ID_EVENTO, "
                + "s.nrOrdem as SUBCODIGO, "
                + "os.codigo as CODIGO "
                + "from GradeItemComunicadoProducao g "
                + "inner join g.gradeCor gc "
                + "inner join gc.cor c "
                + "inner join gc.produtoGrade pg "
                + "inner join pg.produto pr "
                + "inner join pr.unidadeMedida un "
                + "left join pr.especie esp "
                + "left join pr.subEspecie sub "
                + "left join g.loteFabricacao l "
                + "left join g.itemComunicadoProducao i "
                + "left join i.comunicadoProducao np "
                + "left join np.eventoOsProducao evt "
                + "left join evt.subdivisaoOSProd s "
                + "left join s.ordemServicoProdLinhaProd os "
                + "left join g.centroEstoque ce "
                + "where  pr.identificador between :idInicial and :idFinal "
                + "and g.dataMovimentacao between :dataIn and :dataFim "
                + " and (:filtrarEspecie    <> 1 or esp.identificador between :idEspecieInicial and :idEspecieFinal) "
                + " and (:filtrarSubEspecie <> 1 or sub.identificador between :idSubEspecieInicial and :idSubEspecieFinal) "
                + " and g.empresa=:empresa "
                + " and g.quantidade > 0 ";
        if (tipoCentroEstoque.shortValue() != 9) {
            hql = hql + " and ce.tipoEstProprioTerceiros = :tipoCentroEstoque";
        }

        hql = hql + " order by pr.identificador, g.dataMovimentacao";
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setLong("idInicial", idInicial);
        q.setLong("idFinal", idFinal);
        q.setEntity("empresa", empresa);
        q.setShort("filtrarEspecie", filtrarEspecie);
        q.setLong("idEspecieInicial", idEspecieInicial);
        q.setLong("idEspecieFinal", idEspecieFinal);
        q.setShort("filtrarSubEspecie", filtrarSubEspecie);
        q.setLong("idSubEspecieInicial", idSubEspecieInicial);
        q.setLong("idSubEspecieFinal", idSubEspecieFinal);
        if (tipoCentroEstoque.shortValue() != 9) {
            q.setShort("tipoCentroEstoque", tipoCentroEstoque);
        }
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List<HashMap> r = q.list();
        List toRet = new ArrayList();
        for (HashMap h : r) {
            RazaoAnalitico rz = new RazaoAnalitico();
            // The description always starts with the report id. Event id, service order code and
            // subdivision number are added only when an event exists. For example, report 15 with
            // event 7, order code 30 and subdivision 2 gives "CP ID/Evt/OS-SUBOS: 15/7/30-2".
            rz.setDescricao("CP ID/Evt/OS-SUBOS: " + h.get("ID_COMUNICADO"));
            if (h.get("ID_EVENTO") != null) {
                rz.setDescricao(rz.getDescricao() + "/" + h.get("ID_EVENTO"));
                rz.setDescricao(rz.getDescricao() + "/" + h.get("CODIGO"));
                rz.setDescricao(rz.getDescricao() + "-" + h.get("SUBCODIGO"));
            }
            rz.setEntradaSaida((short) 0);
            rz.setTipoMovimento(tipoMovimento);
            // Physical movement is fixed to 1 here rather than read from the row, because the
            // query does not select a movement flag.
            rz.setMovimentacaoFisica((short) 1);
            rz.setIdProduto((Long) h.get("ID_PRODUTO"));
            rz.setLoteFabricacao((String) h.get("LOTE_FABRICACAO"));
            rz.setNomeProduto((String) h.get("NOME_PRODUTO"));
            rz.setQuantidade((Double) h.get("QUANTIDADE"));
            rz.setValorUnitario((Double) h.get("VALOR_CUSTO"));
            rz.setIdGradeCor((Long) h.get("ID_GRADE_COR"));
            rz.setGradeCor((String) h.get("GRADE_COR"));
            rz.setDataMovimento((Date) h.get("DATA_MOVIMENTO"));
            rz.setUnidadeMedida((String) h.get("UNIDADE_MEDIDA"));
            rz.setCodAux((String) h.get("COD_AUXILIAR"));
            rz.setIdCentroEstoque((Long) h.get("ID_CENTRO_ESTOQUE"));
            rz.setCentroEstoque((String) h.get("CENTRO_ESTOQUE"));
            toRet.add(rz);
        }
        return toRet;
    }

    /**
     * Loads balance implantation item grades with positive quantity as entries. Each one is priced
     * at its own unit value, so it raises both quantity and value in the running balance.
     */
    private Collection getMovimentosImplantacaoSaldo(final Long idInicial, final Long idFinal, final Date dataInicial, final Date dataFinal, final Empresa empresa,
            final Short filtrarEspecie, final Long idEspecieInicial, final Long idEspecieFinal,
            final Short filtrarSubEspecie, final Long idSubEspecieInicial, final Long idSubEspecieFinal, final int tipoMovimento, final Short tipoCentroEstoque) {

        Session s = CoreBdUtil.getInstance().getSession();
        // Product unit is an inner join, so products without a unit of measure are left out. The
        // implantation header, lot and centre are left joins.
        String hql = "select g.quantidade as QUANTIDADE, "
                + "gc.identificador as ID_GRADE_COR, "
                + "c.nome as GRADE_COR, "
                + "pr.identificador as ID_PRODUTO, "
                + "pr.nome as NOME_PRODUTO, "
                + "pr.codigoAuxiliar as COD_AUXILIAR, "
                + "un.sigla as UNIDADE_MEDIDA, "
                + "g.valorUnitario AS VALOR_CUSTO, "
                + "g.dataMovimentacao as DATA_MOVIMENTO, "
                + " l.loteFabricacao as LOTE_FABRICACAO, "
                + "np.identificador as ID_IMPLANTA, "
                + "ce.identificador as ID_CENTRO_ESTOQUE, "
                + "ce.descricao as CENTRO_ESTOQUE "
                + "from GradeItemImpSaldo g "
                + "inner join g.gradeCor gc "
                + "inner join gc.cor c "
                + "inner join gc.produtoGrade pg "
                + "inner join pg.produto pr "
                + "inner join pr.unidadeMedida un "
                + "left join pr.especie esp "
                + "left join pr.subEspecie sub "
                + "left join g.loteFabricacao l "
                + "left join g.itemImplantaSaldo i "
                + "left join i.implantacaoSaldos np "
                + "left join g.centroEstoque ce "
                + "where  pr.identificador between :idInicial and :idFinal "
                + " and g.dataMovimentacao between :dataIn and :dataFim "
                + " and g.empresa=:empresa "
                + " and g.quantidade > 0 "
                + " and (:filtrarEspecie    <> 1 or esp.identificador between :idEspecieInicial and :idEspecieFinal) "
                + " and (:filtrarSubEspecie <> 1 or sub.identificador between :idSubEspecieInicial and :idSubEspecieFinal) ";
        if (tipoCentroEstoque.shortValue() != 9) {
            hql = hql + " and ce.tipoEstProprioTerceiros = :tipoCentroEstoque";
        }

        hql = hql + " order by pr.identificador, g.dataMovimentacao";
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setLong("idInicial", idInicial);
        q.setLong("idFinal", idFinal);
        q.setShort("filtrarEspecie", filtrarEspecie);
        q.setLong("idEspecieInicial", idEspecieInicial);
        q.setLong("idEspecieFinal", idEspecieFinal);
        q.setShort("filtrarSubEspecie", filtrarSubEspecie);
        q.setLong("idSubEspecieInicial", idSubEspecieInicial);
        q.setLong("idSubEspecieFinal", idSubEspecieFinal);
        q.setEntity("empresa", empresa);
        if (tipoCentroEstoque.shortValue() != 9) {
            q.setShort("tipoCentroEstoque", tipoCentroEstoque);
        }
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List<HashMap> r = q.list();
        List toRet = new ArrayList();
        for (HashMap h : r) {
            RazaoAnalitico rz = new RazaoAnalitico();
            rz.setTipoMovimento(tipoMovimento);
            // The description carries only the implantation header id, which is null when the
            // grade item has no header.
            rz.setDescricao("Imp. Saldo: " + h.get("ID_IMPLANTA"));
            rz.setEntradaSaida((short) 0);
            rz.setMovimentacaoFisica((short) 1);
            rz.setIdProduto((Long) h.get("ID_PRODUTO"));
            rz.setLoteFabricacao((String) h.get("LOTE_FABRICACAO"));
            rz.setNomeProduto((String) h.get("NOME_PRODUTO"));
            rz.setQuantidade((Double) h.get("QUANTIDADE"));
            rz.setValorUnitario((Double) h.get("VALOR_CUSTO"));
            rz.setIdGradeCor((Long) h.get("ID_GRADE_COR"));
            rz.setGradeCor((String) h.get("GRADE_COR"));
            rz.setDataMovimento((Date) h.get("DATA_MOVIMENTO"));
            rz.setUnidadeMedida((String) h.get("UNIDADE_MEDIDA"));
            rz.setCodAux((String) h.get("COD_AUXILIAR"));
            rz.setIdCentroEstoque((Long) h.get("ID_CENTRO_ESTOQUE"));
            rz.setCentroEstoque((String) h.get("CENTRO_ESTOQUE"));
            toRet.add(rz);
        }
        return toRet;
    }

    /**
     * Loads requisition item grades with positive quantity as exits with zero unit value.
     * Requisitions are valued at the running average cost in processarMovimentos.
     */
    private Collection getMovimentosRequisicao(final Long idInicial, final Long idFinal, final Date dataInicial, final Date dataFinal, final Empresa empresa,
            final Short filtrarEspecie, final Long idEspecieInicial, final Long idEspecieFinal,
            final Short filtrarSubEspecie, final Long idSubEspecieInicial, final Long idSubEspecieFinal, final int tipoMovimento, final Short tipoCentroEstoque) {

        Session s = CoreBdUtil.getInstance().getSession();
        // The stock centre is an inner join here, unlike most loaders, so requisitions without a
        // centre never appear, whatever the centre-type filter. The cost centre code is read
        // through a path on the item, next to the event, subdivision and service order chain.
        String hql = "select "
                + " i.centroCusto.codigo            as CODIGO_CENTRO_CUSTO, "
                + " (g.quantidade)                  as QUANTIDADE, "
                + " gc.identificador        as ID_GRADE_COR, "
                + " c.nome             as GRADE_COR, "
                + " pr.identificador         as ID_PRODUTO, "
                + " pr.nome                  as NOME_PRODUTO, "
                + " pr.codigoAuxiliar        as COD_AUXILIAR, "
                + " un.sigla   as UNIDADE_MEDIDA, "
                + " g.dataMovimentacao               as DATA_MOVIMENTO, "
                + " l.loteFabricacao as LOTE_FABRICACAO, "
                + "np.identificador                as ID_REQUISICAO, "
                + "ce.identificador   as ID_CENTRO_ESTOQUE, "
                + "ce.descricao       as CENTRO_ESTOQUE, "
                + "evt.identificador as ID_EVENTO, "
                + "s.nrOrdem as SUBCODIGO, "
                + "os.codigo as CODIGO "
                + "from GradeItemRequisicao g "
                + "inner join g.centroEstoque ce "
                + "inner join g.gradeCor gc "
                + "inner join gc.cor c "
                + "inner join gc.produtoGrade pg "
                + "inner join pg.produto pr "
                + "inner join pr.unidadeMedida un "
                + "left join pr.especie esp "
                + "left join pr.subEspecie sub "
                + "left join g.loteFabricacao l "
                + "left join g.itemRequisicao i "
                + "left join i.requisicao np "
                + "left join i.centroCusto "
                + "left join np.eventoOsProducaoLinhaProd evt "
                + "left join evt.subdivisaoOSProd s "
                + "left join s.ordemServicoProdLinhaProd os "
                + "where  pr.identificador between :idInicial and :idFinal "
                + "and g.dataMovimentacao between :dataIn and :dataFim "
                + "and g.empresa=:empresa "
                + " and g.quantidade > 0 "
                + " and (:filtrarEspecie    <> 1 or esp.identificador between :idEspecieInicial and :idEspecieFinal) "
                + " and (:filtrarSubEspecie <> 1 or sub.identificador between :idSubEspecieInicial and :idSubEspecieFinal) ";
        // Appends the centre-type condition for any value other than 9.
        if (tipoCentroEstoque.shortValue() != 9) {
            hql = hql + " and ce.tipoEstProprioTerceiros = :tipoCentroEstoque";
        }

        hql = hql + " order by pr.identificador, g.dataMovimentacao";
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setLong("idInicial", idInicial);
        q.setLong("idFinal", idFinal);
        q.setShort("filtrarEspecie", filtrarEspecie);
        q.setLong("idEspecieInicial", idEspecieInicial);
        q.setLong("idEspecieFinal", idEspecieFinal);
        q.setShort("filtrarSubEspecie", filtrarSubEspecie);
        q.setLong("idSubEspecieInicial", idSubEspecieInicial);
        q.setLong("idSubEspecieFinal", idSubEspecieFinal);
        q.setEntity("empresa", empresa);
        if (tipoCentroEstoque.shortValue() != 9) {
            hql = hql + q.setShort("tipoCentroEstoque", tipoCentroEstoque);
        }
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List<HashMap> r = q.list();
        List toRet = new ArrayList();
        for (HashMap h : r) {
            RazaoAnalitico rz = new RazaoAnalitico();
            // The description starts with the requisition id and the cost centre code. Event,
            // order code and subdivision are added only when the requisition has an event, as in
            // the production report loader.
            rz.setDescricao("Req. ID/CC/Evt/OS-SUBOS: " + h.get("ID_REQUISICAO") + "/" + h.get("CODIGO_CENTRO_CUSTO"));            
            if (h.get("ID_EVENTO") != null){
                rz.setDescricao(rz.getDescricao() + "/" + h.get("ID_EVENTO"));
                rz.setDescricao(rz.getDescricao() + "/" + h.get("CODIGO"));
                rz.setDescricao(rz.getDescricao() + "-" + h.get("SUBCODIGO"));
            }
            // Exits carry a unit value of zero, and their value comes from quantity times average
            // cost during processing.
            rz.setValorUnitario(0.0);
            rz.setTipoMovimento(tipoMovimento);
            rz.setEntradaSaida((short) 1);
            rz.setMovimentacaoFisica((short) 1);
            rz.setIdProduto((Long) h.get("ID_PRODUTO"));
            rz.setLoteFabricacao((String) h.get("LOTE_FABRICACAO"));
            rz.setNomeProduto((String) h.get("NOME_PRODUTO"));
            rz.setQuantidade((Double) h.get("QUANTIDADE"));
            rz.setIdGradeCor((Long) h.get("ID_GRADE_COR"));
            rz.setGradeCor((String) h.get("GRADE_COR"));
            rz.setDataMovimento((Date) h.get("DATA_MOVIMENTO"));
            rz.setUnidadeMedida((String) h.get("UNIDADE_MEDIDA"));
            rz.setCodAux((String) h.get("COD_AUXILIAR"));
            rz.setIdCentroEstoque((Long) h.get("ID_CENTRO_ESTOQUE"));
            rz.setCentroEstoque((String) h.get("CENTRO_ESTOQUE"));
            toRet.add(rz);
        }
        return toRet;
    }

    /**
     * Loads third-party invoice entries. The quantity is converted by multiplying it by the
     * conversion factor, with 1.0 when it is absent.
     */
    private Collection getMovimentosNFTerceiros(final Long idInicial, final Long idFinal, final Date dataInicial, final Date dataFinal, final Empresa empresa,
            final Short filtrarEspecie, final Long idEspecieInicial, final Long idEspecieFinal,
            final Short filtrarSubEspecie, final Long idSubEspecieInicial, final Long idSubEspecieFinal, final int tipoMovimento, final Short tipoCentroEstoque) {

        // Third-party invoice item grades are read only when they move stock and have a positive
        // quantity. Every row becomes an entry, priced at its grade's valorCusto.
        Session s = CoreBdUtil.getInstance().getSession();
        //no caso da nota de terceiro ele ja traz o valor (unidade manuseio (Ultimo item nf)) e a quantidade em unidade manuseio a transformacao precisa ser feita
        String hql = "select (cast(g.quantidade as double) * cast(coalesce(g.fatorConversao, 1.0) as double)) as QUANTIDADE, "
                + "gc.identificador as ID_GRADE_COR, "
                + "c.nome as GRADE_COR, "
                + "g.movimentacaoFisica as MOVIMENTACAO_FISICA, "
                + "pr.identificador as ID_PRODUTO, "
                + "pr.nome as NOME_PRODUTO, "
                + "pr.codigoAuxiliar as COD_AUXILIAR, "
                + "un.sigla as UNIDADE_MEDIDA, "
                + "g.valorCusto AS VALOR_CUSTO, "
                + "g.dataEntradaSaida as DATA_MOVIMENTO,  "
                + "l.loteFabricacao as LOTE_FABRICACAO, "
                + "np.serie as SERIE,"
                + "np.numeroNota as NUMERO_NOTA, "
                + "f.identificador as ID_FORNECEDOR, "
                + "ce.identificador as ID_CENTRO_ESTOQUE, "
                + "ce.descricao as CENTRO_ESTOQUE "
                + "from GradeItemNotaTerceiros g "
                + "inner join g.gradeCor gc "
                + "inner join gc.cor c "
                + "inner join gc.produtoGrade pg "
                + "inner join pg.produto pr "
                + "inner join pr.unidadeMedida un "
                + "left join g.loteFabricacao l "
                + "left join pr.especie esp "
                + "left join pr.subEspecie sub "
                + "left join g.itemNotaTerceiros i "
                + "left join i.notaFiscalTerceiros np "
                + "left join np.unidadeFatFornecedor unf "
                + "left join unf.fornecedor f "
                + "left join f.pessoa ps "
                + "left join g.centroEstoque ce "
                + "where pr.identificador between :idInicial and :idFinal "
                + "and g.dataEntradaSaida between :dataIn and :dataFim "
                + "and g.empresa=:empresa "
                + "and g.movimentacaoFisica=:mov "
                + " and g.quantidade > 0 "
                + " and (:filtrarEspecie    <> 1 or esp.identificador between :idEspecieInicial and :idEspecieFinal) "
                + " and (:filtrarSubEspecie <> 1 or sub.identificador between :idSubEspecieInicial and :idSubEspecieFinal) ";
        // The centre-type condition is added only when tipoCentroEstoque is not 9.
        if (tipoCentroEstoque.shortValue() != 9) {
            hql = hql + " and ce.tipoEstProprioTerceiros = :tipoCentroEstoque";
        }

        // Orders by product and entry/exit date. The coalesce in the SELECT clause already gives
        // QUANTIDADE as a converted double.
        hql = hql + " order by pr.identificador, g.dataEntradaSaida";
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setLong("idInicial", idInicial);
        q.setLong("idFinal", idFinal);
        q.setShort("filtrarEspecie", filtrarEspecie);
        q.setLong("idEspecieInicial", idEspecieInicial);
        q.setLong("idEspecieFinal", idEspecieFinal);
        q.setShort("filtrarSubEspecie", filtrarSubEspecie);
        q.setLong("idSubEspecieInicial", idSubEspecieInicial);
        q.setLong("idSubEspecieFinal", idSubEspecieFinal);
        q.setShort("mov", (short) 1);
        q.setEntity("empresa", empresa);
        if (tipoCentroEstoque.shortValue() != 9) {
            q.setShort("tipoCentroEstoque", tipoCentroEstoque);
        }
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List<HashMap> r = q.list();
        List toRet = new ArrayList();
        for (HashMap h : r) {
            RazaoAnalitico rz = new RazaoAnalitico();
            rz.setTipoMovimento(tipoMovimento);
            rz.setDescricao("NF. Terceiros: " + h.get("SERIE") + "/" + h.get("NUMERO_NOTA") + " - " + h.get("ID_FORNECEDOR"));
            // Every third-party row is stored as an entry, whatever direction the source record
            // holds.
            rz.setEntradaSaida((short) 0);
            rz.setMovimentacaoFisica((Short) h.get("MOVIMENTACAO_FISICA"));
            rz.setIdProduto((Long) h.get("ID_PRODUTO"));
            rz.setLoteFabricacao((String) h.get("LOTE_FABRICACAO"));
            rz.setNomeProduto((String) h.get("NOME_PRODUTO"));
            rz.setQuantidade((Double) h.get("QUANTIDADE"));
            // The unit cost is copied as a Double. processarMovimentos multiplies it by the
            // converted quantity to get this entry's value.
            rz.setValorUnitario((Double) h.get("VALOR_CUSTO"));
            rz.setIdGradeCor((Long) h.get("ID_GRADE_COR"));
            rz.setGradeCor((String) h.get("GRADE_COR"));
            rz.setDataMovimento((Date) h.get("DATA_MOVIMENTO"));
            rz.setUnidadeMedida((String) h.get("UNIDADE_MEDIDA"));
            rz.setCodAux((String) h.get("COD_AUXILIAR"));
            rz.setIdCentroEstoque((Long) h.get("ID_CENTRO_ESTOQUE"));
            rz.setCentroEstoque((String) h.get("CENTRO_ESTOQUE"));
            toRet.add(rz);
        }
        return toRet;
    }

    /**
     * Loads NFC-e items that move stock as exits, with the commercial quantity rounded to six
     * decimals. All joins are left joins, but the product id range in the WHERE clause still drops
     * items without a product, because a null id fails the BETWEEN test.
     */
    private Collection getMovimentosNFCe(final Long idInicial, final Long idFinal, final Date dataInicial, final Date dataFinal, final Empresa empresa,
            final Short filtrarEspecie, final Long idEspecieInicial, final Long idEspecieFinal,
            final Short filtrarSubEspecie, final Long idSubEspecieInicial, final Long idSubEspecieFinal, final Integer tipoMovimento, final Short tipoCentroEstoque) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The query selects consumer name, client name and nature of operation, but the row only
        // uses series and number in its description.
        String hql = "select (cast(i.quantidadeComercial as double)) as QUANTIDADE, "
                + "gc.identificador as ID_GRADE_COR, "
                + "cc.nome as GRADE_COR, "
                + "i.movimentacaoFisica as MOVIMENTACAO_FISICA, "
                + "pr.identificador as ID_PRODUTO, "
                + "pr.nome as NOME_PRODUTO, "
                + "esp.nome as ESPECIE, "
                + "sub.nome as SUB_ESPECIE, "
                + "pr.codigoAuxiliar as COD_AUXILIAR, "
                + "unid.sigla as UNIDADE_MEDIDA, "
                + "1 AS ENTRADA_SAIDA, "
                + "i.valorUnitarioComercial AS VALOR_CUSTO, "
                + "i.dataEmissao as DATA_MOVIMENTO,  "
                + "lt.loteFabricacao as LOTE_FABRICACAO, "
                + "np.serie as SERIE,"
                + "np.numero as NUMERO_NOTA, "
                + "cli.identificador as ID_CLIENTE, "
                + "pesCli.nome as NOME_CLIENTE, "
                + "ce.identificador as ID_CENTRO_ESTOQUE, "
                + "ce.descricao as CENTRO_ESTOQUE, "
                + "cons.nome as CONSUMIDOR  "
                + "from NFCeItem i "
                + "left join i.gradeCor gc "
                + "left join gc.cor cc "
                + "left join gc.produtoGrade pg "
                + "left join pg.produto pr "
                + "left join pr.especie esp "
                + "left join pr.subEspecie sub "
                + "left join pr.unidadeMedida unid "
                + "left join i.nfce np "
                + "left join np.unidadeFatCliente unC "
                + "left join unC.cliente cli "
                + "left join cli.pessoa pesCli "
                + "left join np.nfCeConsumidor cons "
                + "left join np.naturezaOperacao nat "
                + "left join i.loteFabricacao lt "
                + "left join i.centroEstoque ce ";

        // The WHERE clause is appended separately from the SELECT text. The date filter compares
        // dataEmissao directly, and movimentacaoFisica must equal the bound value 1.
        hql = hql + "where      (pr.identificador between :idInicial and :idFinal) "
                + "and (:filtrarEspecie <> 1 or esp.identificador between :idEspecieInicial and :idEspecieFinal) "
                + "and (:filtrarSubespecie <> 1 or sub.identificador between :idSubespecieInicial and :idSubespecieFinal) "
                + "and i.dataEmissao between :dataIn and :dataFim "
                + "and i.empresa=:empresa "
                + "and (i.movimentacaoFisica = :movimentaEstoque) ";

        // Appends the optional centre-type condition. The parameter names used here match the
        // conditional binding below.
        if (tipoCentroEstoque.shortValue() != 9) {
            hql = hql + " and ce.tipoEstProprioTerceiros = :tipoCentroEstoque";
        }

        hql = hql + " order by pr.identificador, i.dataEmissao";

        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setShort("movimentaEstoque", (short) 1);
        q.setLong("idInicial", idInicial);
        q.setLong("idFinal", idFinal);
        q.setShort("filtrarEspecie", filtrarEspecie);
        q.setLong("idEspecieInicial", idEspecieInicial);
        q.setLong("idEspecieFinal", idEspecieFinal);
        q.setShort("filtrarSubespecie", filtrarSubEspecie);
        q.setLong("idSubespecieInicial", idSubEspecieInicial);
        q.setLong("idSubespecieFinal", idSubEspecieFinal);
        q.setEntity("empresa", empresa);
        if (tipoCentroEstoque.shortValue() != 9) {
            q.setShort("tipoCentroEstoque", tipoCentroEstoque);
        }
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List<HashMap> r = q.list();
        List toRet = new ArrayList();
        for (HashMap h : r) {
            RazaoAnalitico rz = new RazaoAnalitico();
            rz.setDescricao("NFC-e: " + h.get("SERIE") + "/" + h.get("NUMERO_NOTA"));
            // NFC-e items are always exits with direction 1.
            rz.setEntradaSaida((short) 1);
            rz.setTipoMovimento(tipoMovimento);
            // The commercial unit price is stored as the unit value. processarMovimentos reads the
            // unit value only on entries, so it does not affect how this exit is valued.
            rz.setValorUnitario((Double) h.get("VALOR_CUSTO"));
            rz.setIdCentroEstoque((Long) h.get("ID_CENTRO_ESTOQUE"));
            rz.setCentroEstoque((String) h.get("CENTRO_ESTOQUE"));
            rz.setMovimentacaoFisica((Short) h.get("MOVIMENTACAO_FISICA"));
            rz.setIdProduto((Long) h.get("ID_PRODUTO"));
            rz.setLoteFabricacao((String) h.get("LOTE_FABRICACAO"));
            rz.setNomeProduto((String) h.get("NOME_PRODUTO"));
            rz.setEspecie((String) h.get("ESPECIE"));
            rz.setSubEspecie((String) h.get("SUB_ESPECIE"));
            // Rounds the commercial quantity to six decimals, and a null quantity becomes 0.0.
            rz.setQuantidade(round(6,(Double) h.get("QUANTIDADE")));
            rz.setIdGradeCor((Long) h.get("ID_GRADE_COR"));
            rz.setGradeCor((String) h.get("GRADE_COR"));
            rz.setDataMovimento((Date) h.get("DATA_MOVIMENTO"));
            rz.setUnidadeMedida((String) h.get("UNIDADE_MEDIDA"));
            rz.setCodAux((String) h.get("COD_AUXILIAR"));
            toRet.add(rz);
            System.out.println(h.get("SUB_ESPECIE"));
        }
        return toRet;
    }

    /**
     * Fills the balance fields of each row in place, one product at a time. For each product it
     * looks up the balance on the day before dataInicial, walks the product's rows in their
     * natural order, and carries the previous row's closing quantity and value forward. Average
     * cost is recomputed for every row from the balance at the start of the day plus that day's
     * entries so far. Exits are valued at that average cost. findSaldoAnterior is called once per
     * distinct product id.
     */
    private void processarMovimentos(List<RazaoAnalitico> movimentos, Date dataInicial, Empresa empresa, final EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento, final Short tipoCentroEstoque) throws ExceptionDatabase, ExceptionService {
        
        // Groups rows by product id. Rows with a null product id share the null key and are
        // processed together as one group.
        HashMap<Long, List<RazaoAnalitico>> aux = new HashMap<>();
        for (RazaoAnalitico mov : movimentos) {
            List<RazaoAnalitico> temp = aux.get(mov.getIdProduto());
            if (temp == null) {
                temp = new LinkedList<>();
                aux.put(mov.getIdProduto(), temp);
            }
            temp.add(mov);
        }
        // Sorts the whole list in place so the caller gets it in natural order. The balance walk
        // below uses the separately sorted per-product lists, so this sort does not affect the
        // computed values.
        Collections.sort(movimentos);
        // HashMap key order is unspecified. Products are processed independently, so the order in
        // which they are visited does not change any result.
        for (Long idProd : aux.keySet()) {
            List<RazaoAnalitico> temp = aux.get(idProd);
            // The per-product list must be in natural order, because each row's opening balance is
            // the previous row's closing balance.
            Collections.sort(temp);
            RazaoAnalitico last = null;
            // Opening quantity, value and average for the product come from the saved balance on
            // the day before dataInicial. They are read only for the first row of the product.
            SaldoEstoqueGeralBasico saldoAnt = findSaldoAnterior(idProd, dataInicial, empresa, tipoCarregamento, tipoCentroEstoque);
            // Day accumulators: entry quantity, exit quantity and entry value of the current
            // calendar day, plus the balance at the start of that day. They persist across rows of
            // the same day and are reset when the date changes.
            double qtdEntDia = 0.0;
            double qtdSaiDia = 0.0;
            double vlrEntDia = 0.0;
            double vlrSaiDia = 0.0;
            double saldoVlrDiaAnt = 0.0;
            double saldoQtdDiaAnt = 0.0;
            // Per-row working values start at zero each iteration, so a value set for one row is
            // not carried into the next.
            for (RazaoAnalitico mov : temp) {
                double valorCustoMedio = 0.0;
                double valorSaldo = 0.0;
                double quantidadeSaldo = 0.0;
                double vlrEnt = 0.0;
                double vlrSai = 0.0;
                double qtdEnt = 0.0;
                double qtdSai = 0.0;
                double saldoVlrAnt = 0.0;
                double saldoQtdAnt = 0.0;
                // Unboxes unit value and quantity. Every loader sets both, with exits set to zero
                // or to a rounded value.
                double valorUnitario = mov.getValorUnitario();
                double quantidade = mov.getQuantidade();
                // For the product's first row, the opening balance comes from the saved balance,
                // and it also becomes the start-of-day base for that day's average.
                if (last == null) {
                    mov.setSaldoQtdAnterior(saldoAnt.getQuantidade());
                    mov.setSaldoVlrAnterior(saldoAnt.getValor());
                    mov.setValorMedioAnt(saldoAnt.getValorMedio());
                    saldoVlrAnt = saldoAnt.getValor();
                    saldoVlrDiaAnt = saldoAnt.getValor();
                    saldoQtdAnt = saldoAnt.getQuantidade();
                    saldoQtdDiaAnt = saldoAnt.getQuantidade();
                } else {
                    // Later rows take their opening quantity, value and average from the row just
                    // before them. The start-of-day base is left unchanged unless the date check
                    // below sees a new day.
                    mov.setSaldoQtdAnterior(last.getSaldoQuantitativo());
                    mov.setSaldoVlrAnterior(last.getSaldoValor());
                    mov.setValorMedioAnt(last.getValorMedio());
                    saldoVlrAnt = last.getSaldoValor();
                    saldoQtdAnt = last.getSaldoQuantitativo();
                }
                // A new date resets the daily accumulators, and the day's starting balance becomes
                // the closing balance of the last movement of the previous day. This comparison
                // uses the calendar day and ignores the time of day.
                if (last != null && !DateUtil.dataSemHora(last.getDataMovimento()).equals(DateUtil.dataSemHora(mov.getDataMovimento()))) {
                    qtdEntDia = 0.0;
                    qtdSaiDia = 0.0;
                    vlrEntDia = 0.0;
                    vlrSaiDia = 0.0;
                    saldoVlrAnt = last.getSaldoValor();
                    saldoVlrDiaAnt = last.getSaldoValor();
                    saldoQtdAnt = last.getSaldoQuantitativo();
                    saldoQtdDiaAnt = last.getSaldoQuantitativo();
                }
                // An exit subtracts its quantity from the opening quantity and adds to the day's
                // exit total. Entries are handled in the else branch.
                if (ToolMethods.isEquals(mov.getEntradaSaida(), (short) 1)) {
                    qtdSai = quantidade;
                    qtdSaiDia = round(6,qtdSaiDia + qtdSai);
                    quantidadeSaldo = saldoQtdAnt - qtdSai;
                } else {
                    // An entry adds quantity to the balance and to the day's entry totals. Its
                    // value is quantity times unit value, rounded to six places. For example, 5
                    // units at 12 give an entry value of 60.
                    qtdEnt = quantidade;
                    qtdEntDia = round(6,qtdEntDia + qtdEnt);
                    vlrEnt = round(6,quantidade * valorUnitario);
                    vlrEntDia = round(6,vlrEntDia + vlrEnt);
                    quantidadeSaldo = saldoQtdAnt + qtdEnt;
                }
                // If the day started with a negative quantity and the day has entries, the average
                // is based only on the day's entries. For example, with a day start of -2 and
                // entries of 4 units worth 40, the average is 10.
                if (saldoQtdDiaAnt < 0.0 && qtdEntDia > 0.0) {
                    valorCustoMedio = vlrEntDia / qtdEntDia;
                } else if ((saldoQtdDiaAnt + qtdEntDia) > 0.0) {
                    valorCustoMedio = round(6,(saldoVlrDiaAnt + vlrEntDia) / (saldoQtdDiaAnt + qtdEntDia));
                }
                // Otherwise, when day start plus the day's entries is positive, the average is
                // (start value + day's entry value) / (start quantity + day's entry quantity). For
                // example, a start of 10 units worth 100 plus an entry of 5 worth 60 gives 160/15
                // = 10.666667. If neither condition holds, the average stays 0, which makes the
                // exit value and balance value 0 too.
                vlrSai = round(6,qtdSai * valorCustoMedio);
                vlrSaiDia = round(6,qtdSaiDia * valorCustoMedio);
                // The balance value is the closing quantity times the current average. Continuing
                // the example, 15 × 10.666667 = 160.000005. A later exit of 3 on the same day
                // leaves 12 units, valued at 128.000004.
                valorSaldo = round(6,quantidadeSaldo * valorCustoMedio);

                // The fields named "Dia" on the row hold this row's own entry and exit amounts,
                // not the running daily totals. valorTotal is set to the balance value.
                mov.setSaldoValor(valorSaldo);
                mov.setSaldoQuantitativo(quantidadeSaldo);
                mov.setVlrEntradaDia(vlrEnt);
                mov.setVlrSaidaDia(vlrSai);
                mov.setQtdEntradaDia(qtdEnt);
                mov.setQtdSaidaDia(qtdSai);
                mov.setValorTotal(valorSaldo);
                mov.setValorMedio(valorCustoMedio);
                // The current row becomes the source of the next row's opening balance and of the
                // new-day check.
                last = mov;
            }
        }
    }
    /**
     * Alternative balance calculation that walks the whole sorted list in one pass. It chains
     * balances only between consecutive rows of the same product and fetches the saved balance
     * whenever the product changes. If no saved balance is found, the row's opening fields are
     * left as they are. Directions 0 and 2 count as entries, and any other direction counts as an
     * exit.
     */
    private void processarMovimentos1(List<RazaoAnalitico> movimentos, Date dataInicial, Empresa empresa, final EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento, final Short tipoCentroEstoque) throws ExceptionDatabase, ExceptionService {
        // The list must be sorted so that all rows of a product are adjacent. Otherwise the
        // product-change test would fetch the saved balance again partway through a product.
        Collections.sort(movimentos);
        RazaoAnalitico last = null;
        for (RazaoAnalitico aux : movimentos) {

            // Same product as the previous row, so this row opens with the previous row's closing
            // quantity, value and average.
            if (last != null && ToolMethods.isEquals(last.getIdProduto(), aux.getIdProduto())) {
                aux.setSaldoQtdAnterior(last.getSaldoQuantitativo());
                aux.setSaldoVlrAnterior(last.getSaldoValor());
                aux.setValorMedioAnt(last.getValorMedio());
            } else {
                // First row of a product: the opening balance is the saved balance on the day
                // before dataInicial.
                SaldoEstoqueGeralBasico s = findSaldoAnterior(aux.getIdProduto(), dataInicial, empresa, tipoCarregamento, tipoCentroEstoque);
                if (s != null) {
                    aux.setSaldoQtdAnterior(s.getQuantidade());
                    aux.setSaldoVlrAnterior(s.getValor());
                    aux.setValorMedioAnt(s.getValorMedio());
                }
            }

            // Entries add their quantity and quantity × unit value to the row's own daily entry
            // fields. Exits add their quantity to the row's daily exit field.
            if (ToolMethods.isEquals(aux.getEntradaSaida(), (short) 0)
                    || (ToolMethods.isEquals(aux.getEntradaSaida(), (short) 2))) {
                aux.setQtdEntradaDia(round(6,aux.getQtdEntradaDia() + aux.getQuantidade()));
                aux.setVlrEntradaDia(round(6,aux.getVlrEntradaDia() + (aux.getQuantidade() * aux.getValorUnitario())));
            } else {
                aux.setQtdSaidaDia(round(6,aux.getQtdSaidaDia() + aux.getQuantidade()));
            }

            // The closing quantity is opening + entries − exits, rounded to six places. For
            // example, an opening of 10 with an exit of 4 gives 6.
            aux.setSaldoQuantitativo(round(6,aux.getSaldoQtdAnterior() + aux.getQtdEntradaDia() - aux.getQtdSaidaDia()));

            //calculo do Valor medio do dia
            if ((aux.getSaldoQtdAnterior() < 0) && (aux.getQtdEntradaDia() > 0)) {
                // With a negative opening quantity and an entry, the average is the entry value
                // divided by the entry quantity. Otherwise, if opening plus entry is positive, the
                // average is the weighted mean of the two. In any other case it is 0.
                aux.setValorMedio(round(6,aux.getVlrEntradaDia() / aux.getQtdEntradaDia()));
            } else if ((aux.getSaldoQtdAnterior() + aux.getQtdEntradaDia()) > 0) {
                aux.setValorMedio(round(6,(aux.getSaldoVlrAnterior() + aux.getVlrEntradaDia()) / (aux.getSaldoQtdAnterior() + aux.getQtdEntradaDia())));
            } else {
                aux.setValorMedio(0.0);
            }

            // valorTotal here is the row's own quantity times its unit value, not the balance
            // value.
            aux.setValorTotal(aux.getQuantidade() * aux.getValorUnitario());

            // Values the exit at the computed average. For example, 4 units at an average of 10
            // gives 40.
            aux.setVlrSaidaDia(round(6,aux.getQtdSaidaDia() * aux.getValorMedio()));
            //calculo do Valor em estoque
            aux.setSaldoValor(round(6,aux.getSaldoQuantitativo() * aux.getValorMedio()));
            //nas entradas o saldo valor usa o valor unitario da entrada
            if (ToolMethods.isEquals(aux.getEntradaSaida(), (short) 0)
                    || (ToolMethods.isEquals(aux.getEntradaSaida(), (short) 2))) {
                // For entries, the balance value is the previous value plus quantity × unit value.
                // This replaces the quantity × average figure set just above. For example, opening
                // 6 worth 60 plus 5 at 12 gives 120.
                aux.setSaldoValor(round(6,aux.getSaldoVlrAnterior()+(aux.getQuantidade() * aux.getValorUnitario())));
                
            } else {
                // For exits, the balance value is the previous value minus quantity × average.
                // Continuing the example, opening 10 worth 100 with an exit of 4 at average 10
                // gives 60.
                aux.setSaldoValor(round(6,aux.getSaldoVlrAnterior()-(aux.getQuantidade() * aux.getValorMedio())));
            }
            //caso saldo for zero Valor em estoque deve ser zero
            if (aux.getSaldoQuantitativo() == 0) {
                // A closing quantity of exactly zero forces the balance value to zero, which
                // clears any rounding residue.
                aux.setSaldoValor(0.0);
            }
            //caso o saldo quantitativo for negativo o valor medio é zerado
            if (aux.getSaldoQuantitativo()<0){
                // A negative closing quantity zeroes the average, the exit value and the balance
                // value.
                aux.setValorMedio(0.0);
                aux.setVlrSaidaDia(0.0);
                aux.setSaldoValor(0.0);
            }
            
            last = aux;            
        }
    }
    /**
     * Rounds half-up to the given number of decimal places and treats null as 0.0. The BigDecimal
     * is built from the double's exact binary value. For example, round(6, 1.23456789) returns
     * 1.234568 and round(6, null) returns 0.0.
     */
    private double round(Integer qtdCasas, Double value) {
        if (value == null) {
            value = 0.0;
        }
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(qtdCasas, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    /**
     * Returns the saved basic stock balance of one product for the company on the day before
     * dataConsulta. This is the opening balance of the ledger period, and the day before is used
     * so that movements inside the period are not counted twice.
     */
    private SaldoEstoqueGeralBasico findSaldoAnterior(Long idProduto, Date dataConsulta, Empresa empresa, EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento, final Short tipoCentroEstoque) throws ExceptionDatabase, ExceptionService {
        // Steps back one day. For a period starting on the 10th, the balance is read for the 9th.
        dataConsulta = DateUtil.previousDays(dataConsulta, 1);
        // Delegates to the own-stock balance DAO with the product id, the shifted date, the
        // company id, fixed numeric options and the centre type. The remaining options are passed
        // as null.
        SaldoEstoqueGeralBasico sal = CoreDAOFactory.getInstance().getDAOSaldoEstProprio().findSaldoProdutoUnicoBasico(idProduto,
                dataConsulta,
                empresa.getIdentificador(),
                1,
                1,
                3, null, tipoCentroEstoque, null, null, null, null, null, null);
        return sal;
    }

    /**
     * Generates the ledger report. It loads and processes the rows, builds the parameter map with
     * dates, ids, closing text and report folder, lets the report options service add its
     * parameters to the same map, and then asks the core report service for a JasperPrint built
     * from the rows as data source.
     */
    JasperPrint gerarRelatorio(
            Long idInicial, Long idFinal,
            Date dataInicial, Date dataFinal,
            Short filtrarEspecie, Long idEspecieInicial, Long idEspecieFinal,
            Short filtrarSubEspecie, Long idSubEspecieInicial, Long idSubEspecieFinal,
            EnumConstantsSaldoTIPOCARREGAMENTO tipoCarregamento, String fecho, final Short tipoCentroEstoque) throws ExceptionDatabase, ExceptionService {

        // Runs the full load and balance computation. The report receives the rows already sorted
        // and with their balances filled.
        Collection prod = findDadosRazaoAnaliticoNovo(idInicial, idFinal, dataInicial, dataFinal, filtrarEspecie, idEspecieInicial, idEspecieFinal, filtrarSubEspecie, idSubEspecieInicial, idSubEspecieFinal, tipoCarregamento, tipoCentroEstoque);

        // Starts from the default report parameters and adds the period, the product id range and
        // the closing text under the keys the report template reads.
        Map h = RelatorioService.getDefaultParams(null);
        h.put("DATA_INICIAL", dataInicial);
        h.put("DATA_FINAL", dataFinal);
        h.put("ID_INICIAL", idInicial);
        h.put("ID_FINAL", idFinal);
        h.put("FECHO", fecho);

        // The report folder is built under the configured Jasper reports path with the platform
        // file separator. PATH is also passed as a parameter so the report can find resources in
        // the same folder.
        String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports();
        path = path + File.separator + "suprimentos" + File.separator + "gestaoestoque" + File.separator + "listagens" + File.separator + "razaoanaliticoproduto" + File.separator;

        h.put("PATH", path);

        // The request context carries the row collection, the full path of the compiled .jasper
        // file and the parameter map, which are the three attributes getJasperPrintDataSource
        // reads.
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("dados", prod);
        cq.setAttribute("path", path + "LISTAGEM_RAZAO_ANALITICO_PRODUTO.jasper");
        cq.setAttribute("parametros", h);

        // Runs before the print is generated and receives the same map object h that is stored in
        // cq, together with the menu node selected in the UI. Anything it puts into the map
        // therefore reaches the report.
        ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", h).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");

        // The report service returns an Object, which is cast to JasperPrint for the caller.
        Object jasperPrint = CoreServiceFactory.getCoreReportService().execute(cq, "getJasperPrintDataSource");
        return (JasperPrint) jasperPrint;
    }

}
