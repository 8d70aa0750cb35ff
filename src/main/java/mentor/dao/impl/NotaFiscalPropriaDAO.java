/*
 * Runs queries and a few direct updates on NotaFiscalPropria for traceability, accounting export,
 * spreadsheets, fiscal books and NF-e lookup. Each method gets the shared session from CoreBdUtil.
 * Several methods read their filters from a CoreRequestContext, and the paginated ones take the
 * company group or id from the logged company in StaticObjects. Results are entities, Object[]
 * rows or alias-keyed maps depending on the select, and several filters exclude notes by situation
 * codes 02, 03 and 04.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EvtNFeCancelamento;
import com.touchcomp.basementor.model.vo.EvtNFeCartaCorrecao;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class NotaFiscalPropriaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return NotaFiscalPropria.class;
    }

    @Override
    public boolean delete(Object vo) throws ExceptionDatabase {
        return super.delete(vo);
    }

    /**
     * Runs a native SQL update that links one note to an accounting lot. It skips entities already
     * loaded in the session, so a loaded NotaFiscalPropria keeps its old lot until it is reloaded.
     */
    public void updateLoteInNota(Long idLote, Long idNota) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        SQLQuery q = s.createSQLQuery("update nota p set p.id_lote_Contabil=:lote where p.id_nota=:idNota");
        q.setLong("lote", idLote);
        q.setLong("idNota", idNota);
        q.executeUpdate();
    }

    /**
     * Reads a client id range, a date range and an empresa from request attributes; both ranges
     * include their ends. Returns distinct Object[] pairs of client identificador and person name,
     * one pair per client with at least one note in range. For example, clients 5 to 9 with notes
     * only for 6 and 8 give two rows.
     */
    public Collection findClienteDaNotaParaRastreabilidade(CoreRequestContext request) {
        Long idClienteInicial = (Long) request.getAttribute("idClienteInicial");
        Long idClienteFinal = (Long) request.getAttribute("idClienteFinal");
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Empresa empresa = (Empresa) request.getAttribute("empresa");

        Session s = CoreBdUtil.getInstance().getSession();
        String hql = null;
        hql = "select distinct n.unidadeFatCliente.cliente.identificador, n.unidadeFatCliente.cliente.pessoa.nome  from NotaFiscalPropria n" + " where n.unidadeFatCliente.cliente.identificador between :idClienteInicial and :idClienteFinal" + " and n.dataEmissaoNota between :dataInicial and :dataFinal and n.empresa = :empresa";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setLong("idClienteInicial", idClienteInicial);
        q.setLong("idClienteFinal", idClienteFinal);
        q.setEntity("empresa", empresa);
        return q.list();
    }

    /**
     * Works with findClienteDaNotaParaRastreabilidade: for one client id from that list, it
     * returns Object[] rows of note id, number, series and emission date, using the same request
     * dates and empresa.
     */
    public List findNotasParaRastreabilidade(CoreRequestContext request, Long idCliente) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Empresa empresa = (Empresa) request.getAttribute("empresa");

        Session s = CoreBdUtil.getInstance().getSession();
        String hql = null;
        hql = "select n.identificador, n.numeroNota, n.serie, n.dataEmissaoNota from NotaFiscalPropria n" + " where n.unidadeFatCliente.cliente.identificador = :idCliente " + " and n.dataEmissaoNota between :dataInicial and :dataFinal " + " and n.empresa = :empresa";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setLong("idCliente", idCliente);
        q.setEntity("empresa", empresa);
        return q.list();
    }

    /**
     * Returns only identificadores, across every company, for emission dates in the inclusive
     * range.
     */
    public List findNotasPorData(Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = null;
        hql = "select n.identificador from NotaFiscalPropria n " + " where n.dataEmissaoNota between :dataInicial and :dataFinal";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        return q.list();
    }

    /**
     * Uses the same range as findNotasPorData but loads full entities, also without a company
     * filter.
     */
    public List findNotasPorDataEmissao(Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = null;
        hql = " from NotaFiscalPropria n " + " where n.dataEmissaoNota between :dataInicial and :dataFinal";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        return q.list();
    }

    /**
     * The aliases become the map keys NUMERO_NOTA and SERIE. Returns null when the id matches no
     * note.
     */
    public Object findDadosNota(Long idNota) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct p.numeroNota as NUMERO_NOTA,p.serie as SERIE from NotaFiscalPropria p where p.identificador=:idNota";
        Query q = s.createQuery(hql);
        q.setLong("idNota", idNota);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.uniqueResult();
    }

    /**
     * Returns a List of maps keyed DATA_EMISSAO and NUMERO_NOTA for the billing unit's notes
     * emitted on or after dataEmissao; both the unit and the date come from request attributes.
     * Distinct drops repeated date-number pairs.
     */
    public Object findNotasFatPeriodo(CoreRequestContext r) {
        Date dt = (Date) r.getAttribute("dataEmissao");
        UnidadeFatCliente u = (UnidadeFatCliente) r.getAttribute("unidadeFatCliente");
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct p.dataEmissaoNota as DATA_EMISSAO,p.numeroNota AS NUMERO_NOTA "
                + " from NotaFiscalPropria p where  p.unidadeFatCliente=:unid and p.dataEmissaoNota >=:data";
        Query q = s.createQuery(hql);
        q.setEntity("unid", u);
        q.setDate("data", dt);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    public List findNotasCondMutante() {
        Session s = CoreBdUtil.getInstance().getSession();
        // Matches any condMutante other than 0; findNotasCondNormal covers 0 or no value.
        Query q = s.createQuery("from NotaFiscalPropria n where n.condicoesPagamento.condMutante<>:mut");
        q.setShort("mut", (short) 0);
        return q.list();
    }

    public List findNotasCondNormal() {
        Session s = CoreBdUtil.getInstance().getSession();
        // The path through condicoesPagamento is an implicit inner join, so notes without payment
        // conditions appear in neither list. The is null test only catches a null condMutante.
        Query q = s.createQuery("from NotaFiscalPropria n where n.condicoesPagamento.condMutante=:mut or n.condicoesPagamento.condMutante is null");
        q.setShort("mut", (short) 0);
        return q.list();
    }

    /**
     * Returns null when no note has this id; numeroNota is read as an Integer.
     */
    public Integer findNrNota(Long identificador) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select n.numeroNota from NotaFiscalPropria n  where n.identificador = :idNota");
        q.setLong("idNota", identificador);
        return (Integer) q.uniqueResult();
    }

    /**
     * Returns true when any block record for the company has dataFinal on or after the emission
     * date. For example, a block ending on day 10 stops day 8 and day 10 but not day 11. There is
     * no lower date bound.
     */
    public Boolean findBloqueioNotaPropria(Date dataEmissao, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from BloqueioNotaFiscalPropria n where :dataEmissao <= n.dataFinal and :empresa = n.empresa");
        q.setEntity("empresa", empresa);
        q.setDate("dataEmissao", dataEmissao);
        List ret = q.list();
        if ((ret == null) || (ret.isEmpty())) {
            return false;
        }
        return true;
    }

    /**
     * Pages through the notes of the logged company's group in the inclusive date range, skipping
     * situation codes 02, 03 and 04. i is the page size and firstResult is the offset.
     */
    public List findNotasPeriodoPaginado(Date dataIn, Date dataFim, int i, int firstResult, Short filtrarNumeroSerie, String serie, Integer numeroInicial, Integer numeroFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select p from NotaFiscalPropria p "
                + " where p.dataEmissaoNota between :dataIn and :dataFim "
                + " and p.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " and (p.situacaoDocumento.codigo <> :codSit1 and "
                + "      p.situacaoDocumento.codigo <> :codSit2 and "
                + "      p.situacaoDocumento.codigo <> :codSit3 )";
        boolean informarSerie = false;
        // The number and series filters apply only when filtrarNumeroSerie is 1. With 1 and serie
        // "A", both filters are added; with 1 and a blank serie, only the number range is added;
        // otherwise neither is.
        if (filtrarNumeroSerie != null && filtrarNumeroSerie.equals((short) 1)) {
            if (ToolMethods.isStrWithData(serie)) {
                informarSerie = true;
                hql = hql + " and p.serie = :serie and p.numeroNota between :numeroInicial and :numeroFinal";
            } else {
                hql = hql + " and p.numeroNota between :numeroInicial and :numeroFinal";
            }
        }
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setEntity("grupoEmpresa", StaticObjects.getLogedEmpresa().getGrupoEmpresa());
        q.setString("codSit1", "02");
        q.setString("codSit2", "03");
        q.setString("codSit3", "04");
        // Parameters are bound under the same tests that built the HQL. Binding a name the query
        // lacks, or leaving one unbound, makes Hibernate fail, so both sets of tests must change
        // together.
        if (informarSerie) {
            q.setString("serie", serie);
        }
        if (filtrarNumeroSerie != null && filtrarNumeroSerie.equals((short) 1)) {
            q.setInteger("numeroInicial", numeroInicial);
            q.setInteger("numeroFinal", numeroFinal);
        }
        q.setMaxResults(i);
        q.setFirstResult(firstResult);
        return q.list();
    }

    /**
     * Pages through the notes that DevolucaoVendas references as notaPropriaGerada, under the same
     * group, date and situation filters as findNotasPeriodoPaginado. Distinct keeps a note only
     * once when several DevolucaoVendas rows point to it.
     */
    public List findNotasOrigemDevolucaoPeriodoPaginado(Date dataIn, Date dataFim, int i, int firstResult) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct p  from DevolucaoVendas d "
                + "inner join d.notaPropriaGerada p "
                + " where p.dataEmissaoNota between :dataIn and :dataFim "
                + " and p.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " and (p.situacaoDocumento.codigo <> :codSit1 and "
                + "      p.situacaoDocumento.codigo <> :codSit2 and "
                + "      p.situacaoDocumento.codigo <> :codSit3 )";
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setEntity("grupoEmpresa", StaticObjects.getLogedEmpresa().getGrupoEmpresa());
        q.setString("codSit1", "02");
        q.setString("codSit2", "03");
        q.setString("codSit3", "04");
        q.setMaxResults(i);
        q.setFirstResult(firstResult);
        return q.list();
    }

    /**
     * Returns true when at least one ItemDuplicataTransporte note entry points to this note.
     */
    public Boolean findCteCtrcNotaPropria(Long idNota) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(" select n.identificador from ItemDuplicataTransporte i inner join i.itemDuplicataTransNF n where n.notaFiscalPropria.identificador = :idNota");
        q.setLong("idNota", idNota);
        List notas = q.list();
        return !notas.isEmpty();
    }

    /**
     * Filters by the logged company's own id rather than its group. Ordering by emission date,
     * number and series keeps the pages set by position and length from overlapping.
     */
    public List findNotasSaidaToXLS(Date dataIn, Date dataFim, int position, int length) {
        String hql = "from NotaFiscalPropria p where p.dataEmissaoNota between :dataIn and :dataFim and p.empresa.identificador = :idEmpresa order by p.dataEmissaoNota,p.numeroNota,p.serie ";
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setLong("idEmpresa", StaticObjects.getLogedEmpresa().getIdentificador());
        q.setMaxResults(length);
        q.setFirstResult(position);
        return q.list();
    }

    /**
     * Loads the note by its identificador and returns its number as a String. It expects the note
     * to exist.
     */
    public Object findNumeroNotaPropriaTitulo(NotaFiscalPropria notaFiscalPropria) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("FROM NotaFiscalPropria n "
                + "WHERE n = :id");
        q.setLong("id", notaFiscalPropria.getIdentificador());
        NotaFiscalPropria n = (NotaFiscalPropria) q.uniqueResult();
        return n.getNumeroNota().toString();
    }

    /**
     * All four criteria must match. The Long bounds are narrowed to int so they compare with
     * numeroNota, which findNrNota reads as an Integer, and the range includes both ends.
     */
    public List pesquisarNotasProprias(String serie, Long numeroInicial, Long numeroFinal, ModeloDocFiscal modeloDocFiscal, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        Criteria c = s.createCriteria(NotaFiscalPropria.class);
        c.add(Restrictions.eq("serie", serie));
        c.add(Restrictions.between("numeroNota", numeroInicial.intValue(), numeroFinal.intValue()));
        c.add(Restrictions.eq("modeloDocFiscal", modeloDocFiscal));
        c.add(Restrictions.eq("empresa", empresa));
        return c.list();
    }

    /**
     * Returns null when no note has this series, number and company, and uniqueResult throws if
     * several do.
     */
    public NotaFiscalPropria buscarNfeEmpresa(String serieNfe, Long numeroNfe, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("FROM NotaFiscalPropria n "
                + "WHERE n.serie = :serieNfe AND n.numeroNota = :numeroNfe AND n.empresa = :empresa");
        q.setText("serieNfe", serieNfe);
        q.setLong("numeroNfe", numeroNfe);
        q.setEntity("empresa", empresa);
        return (NotaFiscalPropria) q.uniqueResult();
    }

    /**
     * Returns distinct maps keyed MODELO_DOC_FISCAL, UF and PESSOA, one map per combination of
     * document model, the uf of the billing unit person's city, and that person. It covers the
     * company's notes in range whose naturezaOperacao has entradaSaida 2 and whose situation is
     * neither 02 nor 03.
     */
    public List<HashMap> getDadosNotasPropriasLivroFiscalEntrada(Date dataInicial, Date dataFinal, Long idEmpresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct n.modeloDocFiscal as MODELO_DOC_FISCAL, "
                + "n.unidadeFatCliente.pessoa.endereco.cidade.uf as UF, "
                + "n.unidadeFatCliente.pessoa as PESSOA "
                + "from NotaFiscalPropria n where "
                + "      n.dataEmissaoNota between :dataIn and :dataFim and "
                + " n.empresa.identificador = :idEmpresa and "
                + "(n.situacaoDocumento.codigo <> :cancelado and n.situacaoDocumento.codigo <> :canceladoExtemporaneo) and "
                + " n.naturezaOperacao.entradaSaida = 2 ");
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setLong("idEmpresa", idEmpresa);
        q.setString("cancelado", "02");
        q.setString("canceladoExtemporaneo", "03");
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * Runs two criteria queries and appends the EvtNFeCartaCorrecao results to the
     * EvtNFeCancelamento list, so the returned list mixes both types with cancellations first. The
     * list is empty when the note has no events.
     */
    public List pesquisarEventosNFe(NotaFiscalPropria notaFiscalPropria) {
        Criteria crit = CoreBdUtil.getInstance().getSession().createCriteria(EvtNFeCancelamento.class);
        crit.add(Restrictions.eq("notaFiscalPropria", notaFiscalPropria));
        List eventos = crit.list();
        crit = CoreBdUtil.getInstance().getSession().createCriteria(EvtNFeCartaCorrecao.class);
        crit.add(Restrictions.eq("notaFiscalPropria", notaFiscalPropria));
        eventos.addAll(crit.list());
        return eventos;
    }

    /**
     * Sum returns null when the item has no matching grades, so callers get null rather than 0.
     */
    public Double findQtdeGradesNotasCanceladas(Long idItemNotaPropria) {
        Session s = null;
        Query q = null;
        s = CoreBdUtil.getInstance().getSession();
        // Only quantities from notes with situation 02 or 03 are summed over the item's grades.
        String query = "select sum(g.quantidade) from NotaFiscalPropria n " + " inner join n.itensNotaPropria i" + " inner join i.gradesNotaFiscalPropria g" + " where i.identificador = :idItemNotaPropria" + " and (n.situacaoDocumento.codigo = '02'" + " or n.situacaoDocumento.codigo = '03')";
        q = s.createQuery(query);
        q.setLong("idItemNotaPropria", idItemNotaPropria);
        return (Double) q.uniqueResult();
    }

    /**
     * tipoNF 0 queries NotaFiscalPropria, and any other value queries NotaFiscalTerceiros; both
     * cover the inclusive range nrInicial to nrFinal from the request. The inner joins keep only
     * notes that have payment info with titles carrying a tipoDoc and a carteiraCobranca, and
     * distinct removes the repeats those joins produce for each title.
     */
    public Object findNotaSerieNumeroTipo(CoreRequestContext r) {
        Integer tipoNF = (Integer) r.getAttribute("tipoNF");
        Integer nrInicial = (Integer) r.getAttribute("nrInicial");
        Integer nrFinal = (Integer) r.getAttribute("nrFinal");
        String serie = (String) r.getAttribute("serie");
        String querie = "";
        if (tipoNF.intValue() == 0) {
            querie = querie + "select distinct nf from NotaFiscalPropria nf " + " inner join nf.unidadeFatCliente u" + " inner join u.cliente c" + " inner join c.pessoa p" + " inner join nf.infPagamentoNfPropria inf" + " inner join inf.titulos t" + " inner join t.pessoa p " + " inner join t.tipoDoc td" + " inner join t.carteiraCobranca ct where nf.numeroNota between :nrIn and :nfrFim ";
            if (serie != null && serie.trim().length() > 0) {
                querie = querie + " and nf.serie=:serie";
            }
        } else {
            querie = querie + "select distinct nf from NotaFiscalTerceiros nf " + " inner join nf.unidadeFatFornecedor u" + " inner join u.fornecedor c" + " inner join c.pessoa p" + " inner join nf.infPagamentoNfTerceiros inf" + " inner join inf.titulos t" + " inner join t.pessoa p " + " inner join t.tipoDoc td" + " inner join t.carteiraCobranca ct where nf.numeroNota between :nrIn and :nfrFim ";
            if (serie != null && serie.trim().length() > 0) {
                querie = querie + " and nf.serie=:serie";
            }
        }
        Query q = CoreBdUtil.getInstance().getSession().createQuery(querie);
        q.setInteger("nrIn", nrInicial);
        q.setInteger("nfrFim", nrFinal);
        // The series is bound under the same non-blank test that added it to either query.
        if (serie != null && serie.trim().length() > 0) {
            q.setString("serie", serie);
        }
        return q.list();
    }

    /**
     * Looks up a note by its chaveNFE. Returns null when none matches, and uniqueResult throws if
     * several notes share the key.
     */
    public NotaFiscalPropria buscarNfeChave(String chaveNotaPropria) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("FROM NotaFiscalPropria n "
                + "WHERE n.chaveNFE = :chaveNotaPropria");
        q.setText("chaveNotaPropria", chaveNotaPropria);
        return (NotaFiscalPropria) q.uniqueResult();
    }
}
