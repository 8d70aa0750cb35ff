/*
 * Reads and updates third-party fiscal notes (NotaFiscalTerceiros) and related records through the
 * Hibernate session that each method takes from CoreBdUtil.getInstance(), using HQL, Criteria or
 * native SQL. Some methods take typed arguments, and others read their filters from
 * CoreRequestContext attributes under fixed keys that callers must fill. Rows from report-style
 * queries come back as maps keyed by the select aliases. The XML report runs in a fixed order:
 * getFornecedoresNotas loads rows, getDadosXMl adds the existeXmlTerc flag, and
 * filtrarNotasTipoRel keeps rows by that flag. The four release finders differ only in the release
 * association they pass to findNotasNaoLiberadas.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.constants.enums.eventonfe.NFeConstStatusEventoNFe;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.ArrayList;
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

public class NotaFiscalTerceirosDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return NotaFiscalTerceiros.class;
    }

    public void updateLoteInNota(Long idLote, Long idNota) throws ExceptionDatabase {
        // Native SQL on nota_terceiros that writes the accounting batch id straight to the row; as
        // with any Hibernate bulk statement, entities already loaded in the session keep their old
        // batch reference. Both ids are unboxed into setLong(String, long), so a null idLote or
        // idNota throws NullPointerException.
        Session s = CoreBdUtil.getInstance().getSession();
        SQLQuery q = s.createSQLQuery("update nota_terceiros nt set nt.id_lote_Contabil=:lote where nt.id_nota_terceiros=:idNota");
        q.setLong("lote", idLote);
        q.setLong("idNota", idNota);
        q.executeUpdate();
    }

    public void deleteLoteInNota(CoreRequestContext request) {
        // The request must carry the batch under "loteContabil". Every note pointing to that batch
        // is detached from it in one statement, so a batch shared by several notes clears all of
        // them.
        LoteContabil lote = (LoteContabil) request.getAttribute("loteContabil");
        Session s = CoreBdUtil.getInstance().getSession();
        SQLQuery q = s.createSQLQuery(
                "update nota_terceiros nt set nt.id_lote_contabil = null where nt.id_lote_contabil = :idLote");
        q.setLong("idLote", lote.getIdentificador());
        q.executeUpdate();
    }

    public List<HashMap> findNotaSemOrdemCompra(final Date dataInicial, final Date dataFinal, final Long idEmpresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The LEFT JOIN with "rec IS NULL" keeps only notes that have no goods reception linked.
        // The path expressions through unidadeFatFornecedor become inner joins, so notes without a
        // supplier unit are left out.
        String query = "SELECT nt.unidadeFatFornecedor.fornecedor.identificador AS ID_FORNECEDOR, "
                + "            nt.unidadeFatFornecedor.fornecedor.pessoa.nome   AS FORNECEDOR, "
                + "            nt.numeroNota                                    AS NUMERO_NOTA, "
                + "            nt.serie                                         AS SERIE, "
                + "            nt.valoresNfTerceiros.valorTotalInf              AS VALOR_TOTAL, "
                + "            nt.dataEmissao                                   AS DATA_EMISSAO, "
                + "            nt.dataEntrada                                   AS DATA_ENTRADA_SAIDA "
                + "FROM NotaFiscalTerceiros nt "
                + "LEFT JOIN nt.recepcaoMercadorias rec "
                + "WHERE rec IS NULL "
                + "AND nt.dataEmissao           BETWEEN :dataInicial AND :dataFinal "
                + "AND nt.empresa.identificador = :idEmpresa "
                + "ORDER BY nt.dataEmissao ";
        Query q = s.createQuery(query);
        // setDate binds a date-only value, so the BETWEEN covers both end days whole, and any time
        // part of the arguments is ignored.
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setLong("idEmpresa", idEmpresa);
        // Each row becomes a map keyed by the SQL aliases, such as ID_FORNECEDOR and VALOR_TOTAL.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();

    }

    public List getNotasTerceirosSintegra(Empresa empresa, Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        Criteria r = s.createCriteria(getVOClass());
        // Between is inclusive on both ends, so notes entered on dataInicial and on dataFinal are
        // both returned.
        r.add(Restrictions.eq("empresa", empresa));
        r.add(Restrictions.between("dataEntrada", dataInicial, dataFinal));
        return r.list();
    }

    public NotaFiscalTerceiros findNotaCTRC(Transportador tr, TipoFrete tp, Integer nr, String serie) {
        Session s = CoreBdUtil.getInstance().getSession();
        String qu = "";
        // A note matches when its supplier's person is the transporter's person and the number
        // matches. The TipoFrete argument takes no part in the query.
        qu = "from NotaFiscalTerceiros nf where nf.unidadeFatFornecedor.fornecedor.pessoa=:pessoa and nf.numeroNota=:nr";
        // A null or blank series adds no series clause, so any series matches. The same test must
        // guard the binding below, or Hibernate would reject the unknown parameter.
        if (serie != null && serie.trim().length() > 0) {
            qu = qu + " and nf.serie=:serie";
        }
        Query q = s.createQuery(qu);
        q.setEntity("pessoa", tr.getPessoa());
        // The Integer number is unboxed and widened to long, so a null number throws
        // NullPointerException.
        q.setLong("nr", nr);
        if (serie != null && serie.trim().length() > 0) {
            q.setString("serie", serie);
        }
        // uniqueResult gives null when nothing matches and throws if more than one note matches,
        // which can happen when the series is left blank.
        return (NotaFiscalTerceiros) q.uniqueResult();
    }

    public Collection findNotasPorData(Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = null;
        // Only the identifiers are selected, filtered by emission date, not by entry date.
        hql = "select n.identificador from NotaFiscalTerceiros n  where n.dataEmissao between :dataInicial and :dataFinal";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        return q.list();
    }

    public Collection findNotasPorDataEntSaida(Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = null;
        hql = " from NotaFiscalTerceiros n  where n.dataEntrada between :dataInicial and :dataFinal";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        return q.list();
    }

    public List notasPorPeriodo(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        GrupoEmpresa grupoEmpresa = (GrupoEmpresa) request.getAttribute("grupoEmpresa");

        Session s = CoreBdUtil.getInstance().getSession();
        // The left join keeps notes that have no accounting integration, because i.loteContabil is
        // then null. Distinct folds the rows that a note with several integrations would repeat.
        // For example, a note with two integrations, one batched and one not, is returned once.
        String q = "select distinct b from NotaFiscalTerceiros b left join b.integracaoNotaTerceiros i  where b.dataEntrada between :dataInicial and :dataFinal  and b.empresa.empresaDados.grupoEmpresa = :grupoEmpresa  and i.loteContabil is null";
        Query query = s.createQuery(q);
        query.setDate("dataInicial", dataInicial);
        query.setDate("dataFinal", dataFinal);
        query.setEntity("grupoEmpresa", grupoEmpresa);
        return query.list();
    }

    public Boolean verificarExistenciaNota(Long identificador,
                                           String serie,
                                           Integer numeroNota,
                                           ModeloDocFiscal mod,
                                           Fornecedor forn,
                                           Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Counts notes that clash on supplier, series, number, document model and company, so a
        // save can refuse a duplicate.
        String r = "select count(t) from NotaFiscalTerceiros t where t.unidadeFatFornecedor.fornecedor=:forn and t.serie=:serie and t.numeroNota=:numero and t.modeloDocFiscal = :mod and t.empresa = :empresa";
        // When editing an existing note, its own identifier is excluded. Re-saving note 10
        // unchanged then counts 0 and returns false instead of matching itself.
        if (identificador != null) {
            r = r + " and t<>:identificador";
        }
        Query q = s.createQuery(r);
        q.setString("serie", serie);
        q.setInteger("numero", numeroNota);
        q.setEntity("mod", mod);
        q.setEntity("forn", forn);
        q.setEntity("empresa", empresa);
        if (identificador != null) {
            q.setLong("identificador", identificador);
        }
        // count() comes back as a Long. Any value above zero means a duplicate exists.
        Long count = (Long) q.uniqueResult();
        if (count != null && count > 0) {
            return true;
        }
        return false;
    }

    public Object findDadosNota(Long idNota) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Returns a single map with NUMERO_NOTA and SERIE, or null when the id is unknown.
        String hql = "select distinct p.numeroNota as NUMERO_NOTA,p.serie as SERIE from NotaFiscalTerceiros p where p.identificador=:idNota";
        Query q = s.createQuery(hql);
        q.setLong("idNota", idNota);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.uniqueResult();
    }

    public HashMap findDadosUltConhecTransp(CoreRequestContext r) {
        UnidadeFatFornecedor d = (UnidadeFatFornecedor) r.getAttribute("unidadeFatForn");
        Empresa e = (Empresa) r.getAttribute("empresa");
        Session s = CoreBdUtil.getInstance().getSession();
        Query q
                = s.createQuery("select n.modeloDocFiscal     AS MODELO_DOC_FISCAL,"
                + " i.centroCusto         AS CENTRO_CUSTO,"
                + " item.produto          AS PRODUTO,"
                + " item.naturezaOperacao AS NATUREZA_OPERACAO,"
                + " n.serie               AS SERIE,"
                + " item.modeloFiscal     AS MODELO_FISCAL"
                + " from ItemDuplicataTransporte   i"
                + " inner join i.notaTercGerada    n"
                + " inner join n.itemNotaTerceiros item"
                + " where i.identificador=(select max(i1.identificador) "
                + " from ItemDuplicataTransporte i1"
                + " where i1.duplicataTransporte.unidadeFatFornecedor=:unidadeFatForn and i1.duplicataTransporte.empresa = :empresa)"
                + " and i.duplicataTransporte.unidadeFatFornecedor=:unidadeFatForn and i.duplicataTransporte.empresa = :empresa"
                + " order by item.identificador");
        q.setEntity("unidadeFatForn", d);
        q.setEntity("empresa", e);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        // Ordering by item id plus maxResults 1 keeps the first item of that note, so uniqueResult
        // never sees more than one row. It returns null when the supplier has no transport
        // duplicate.
        q.setMaxResults(1);
        return (HashMap) q.uniqueResult();
    }

    public Double getValorTotDuplicata(CoreRequestContext r) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Sums the total value of every note generated by the items of the duplicate passed under
        // the "nf" attribute. Coalesce turns a duplicate with no items into 0 instead of null.
        Query q = s.createQuery("select coalesce(sum(i.notaTercGerada.valoresNfTerceiros.valorTotal),0) from ItemDuplicataTransporte i where i.duplicataTransporte =:dup");
        q.setEntity("dup", r.getAttribute("nf"));
        Double f = (Double) q.uniqueResult();
        return f;
    }

    public Boolean findBloqueioNotaTerceiros(Date dataEntrada, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        // A note is blocked when any block record of the company ends on or after its entry date.
        // Only dataFinal is compared, so a block covers every earlier entry date, however old.
        Query q = s.createQuery("from BloqueioNotaFiscalTerceiros n  where :dataEntrada <= n.dataFinal and :empresa = n.empresa");
        q.setEntity("empresa", empresa);
        q.setDate("dataEntrada", dataEntrada);

        List ret = q.list();
        if (ret != null && !ret.isEmpty()) {
            return true;
        }
        return false;
    }

    public List printRelatorioNotasXML(CoreRequestContext r) throws Exception {

        // TIPO_RELATORIO selects which rows survive the filter: 0 with XML, 1 without, 2 all.
        Integer tipoRel = (Integer) r.getAttribute("TIPO_RELATORIO");
        List fornecedoresNotas = getFornecedoresNotas(r);
        // The flag must be added before filtering, because filtrarNotasTipoRel reads existeXmlTerc
        // from every row.
        getDadosXMl(fornecedoresNotas);
        fornecedoresNotas = filtrarNotasTipoRel(fornecedoresNotas, tipoRel);
        return fornecedoresNotas;
    }

    private List getFornecedoresNotas(CoreRequestContext r) {
        Short filtrarDatas = (Short) r.getAttribute("FILTRAR_DATAS");
        Short filtrarNRNota = (Short) r.getAttribute("FILTRAR_NR_NOTA");
        Short filtrarFornecedor = (Short) r.getAttribute("FILTRAR_FORNECEDOR");
        Date dataIn = (Date) r.getAttribute("DATA_INICIAL");
        Date dataFim = (Date) r.getAttribute("DATA_FINAL");
        Integer nrNotaIn = (Integer) r.getAttribute("NR_NOTA_INICIAL");
        Integer nrNotaFim = (Integer) r.getAttribute("NR_NOTA_FINAL");
        Integer ordenacao1 = (Integer) r.getAttribute("ORDENACAO_1");
        Integer ordenacao2 = (Integer) r.getAttribute("ORDENACAO_2");
        Long idFornIn = (Long) r.getAttribute("ID_FORNECEDOR_INICIAL");
        Long idFornFim = (Long) r.getAttribute("ID_FORNECEDOR_FINAL");

        String query
                = "select distinct t.identificador as id_nota,f.identificador as id_fornecedor, p.nome as nome_fornecedor, p.complemento.cnpj as cnpj,p.complemento.fone1 as fone1,p.complemento.fone2 as fone2,p.pessoaContato as pessoa_contato,"
                + "t.serie as serie,t.numeroNota as numero_nota,t.dataEmissao as data_emissao,t.valoresNfTerceiros.valorTotal as valor_total,t.dataEntrada as data_entrada_saida from NotaFiscalTerceiros t "
                + "inner join t.unidadeFatFornecedor u inner join u.fornecedor f inner join f.pessoa p "
                + " where (:filtrarFornecedor= 0 or f.identificador between :idIn and :idFim) and (:filtrarNrNota= 0 or t.numeroNota between :nrIn and :nrFim) and (:filtrarData= 0 or t.dataEntrada between :dataIn and :dataFim) order by ";

        // ordenacao1 is unboxed here, so it must be present: 0 sorts by supplier id and any other
        // value by supplier name.
        if (ordenacao1 == 0) {
            query = query + "f.identificador";
        } else {
            query = query + "p.nome";
        }

        // The second sort key is 0 for note number, 1 for emission date, and any other value for
        // entry date.
        if (ordenacao2 == 0) {
            query = query + ",t.numeroNota";
        } else if (ordenacao2 == 1) {
            query = query + ",t.dataEmissao";
        } else {
            query = query + ",t.dataEntrada";
        }

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(query);
        // Every range parameter appears in the query even when its filter is off, so each must be
        // bound. Missing bounds default to 0 or today, and those values do not matter once the
        // flag is 0.
        q.setInteger("nrIn", nrNotaIn == null ? 0 : nrNotaIn);
        q.setInteger("nrFim", nrNotaFim == null ? 0 : nrNotaFim);
        // The three flags are unboxed into setShort, so a missing FILTRAR_* attribute throws
        // NullPointerException.
        q.setShort("filtrarData", filtrarDatas);
        q.setShort("filtrarFornecedor", filtrarFornecedor);
        q.setShort("filtrarNrNota", filtrarNRNota);
        q.setLong("idIn", idFornIn == null ? 0 : idFornIn);
        q.setLong("idFim", idFornFim == null ? 0 : idFornFim);
        q.setDate("dataIn", dataIn == null ? new Date() : dataIn);
        q.setDate("dataFim", dataFim == null ? new Date() : dataFim);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    private void getDadosXMl(List fornecedoresNotas) throws Exception {
        // Each row map gets the key existeXmlTerc set to true.
        for (Object o : fornecedoresNotas) {
            HashMap h = (HashMap) o;
            Long idNota = (Long) h.get("id_nota");
            Boolean b = true;
            h.put("existeXmlTerc", b);
        }
    }

    private List filtrarNotasTipoRel(List fornecedoresNotas, Integer tipoRel) {
        // tipoRel is unboxed, so it must not be null. Value 2 returns the list as given.
        if (tipoRel == 2) {
            return fornecedoresNotas;
        }
        List res = new ArrayList();
        for (Object o : fornecedoresNotas) {
            HashMap h = (HashMap) o;
            Boolean b = (Boolean) h.get("existeXmlTerc");
            // Value 0 keeps rows flagged true and value 1 rows flagged false. Any other value
            // matches neither branch and returns an empty list.
            if (tipoRel == 0 && b) {
                res.add(h);
            } else if (tipoRel == 1 && !b) {
                res.add(h);
            }
        }
        return res;
    }

    public Boolean findBloqueioLancamentoCtrcCte(Date dataEntradaSaida, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Unlike the note block above, this check needs the entry date inside the block's start
        // and end dates, both inclusive.
        Query q = s.createQuery("FROM BloqueioLancamentoCtrcCte b WHERE :dataEntradaSaida BETWEEN b.dataInicial AND b.dataFinal AND :empresa = b.empresa");
        q.setEntity("empresa", empresa);
        q.setDate("dataEntradaSaida", dataEntradaSaida);

        List ret = q.list();
        if (ret != null && !ret.isEmpty()) {
            return true;
        }
        return false;
    }
    
    public List findNotasPeriodoPaginado(final Date dataIn, final Date dataFim, int i, int firstResult, Short filtrarNumeroSerie, String serie, Integer numeroInicial, Integer numeroFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "from NotaFiscalTerceiros p where p.dataEntrada between :dataIn and :dataFim";
        boolean informarSerie = false;
        // Only a flag of exactly 1 turns on the number range. The series is added only when it has
        // text, and the same conditions must guard the bindings below.
        if ((filtrarNumeroSerie != null) && (filtrarNumeroSerie.equals((short) 1))) {
            if (ToolMethods.isStrWithData(serie)) {
                informarSerie = true;
                hql += " and p.serie = :serie and p.numeroNota between :numeroInicial and :numeroFinal";
            } else {
                hql += " and p.numeroNota between :numeroInicial and :numeroFinal";
            }
        }

        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        if (informarSerie){
            q.setString("serie", serie);
        }
        if ((filtrarNumeroSerie != null) && (filtrarNumeroSerie.equals((short) 1))) {
            // With the filter on, both numbers must be non-null, because setInteger takes a
            // primitive int.
            q.setInteger("numeroInicial", numeroInicial);
            q.setInteger("numeroFinal", numeroFinal);
        }
        // The third argument is the page size and firstResult the offset. Page size 50 with offset
        // 100, for example, returns the third page.
        q.setMaxResults(i);
        q.setFirstResult(firstResult);
        return q.list();
    }

    public List findNotasEntradaXLS(final Date dataIn, final Date dataFim,int position, int length) {
        String hql = "from NotaFiscalTerceiros p where p.dataEntrada between :dataIn and :dataFim and p.empresa.identificador = :idEmpresa order by p.dataEmissao,p.numeroNota,p.serie ";
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        // The company is always the logged-in one from StaticObjects, not a parameter. The sort by
        // emission date, number and series keeps pages stable between calls.
        q.setLong("idEmpresa",StaticObjects.getLogedEmpresa().getIdentificador());
        q.setMaxResults(length);
        q.setFirstResult(position);
        return q.list();
    }

    public Collection<? extends HashMap> findNFTerceirosPorContaContabilPeriodo(PlanoConta p, Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q
                = s.createQuery("select p.identificador as idMovimento,p.dataEntrada as dataMov, i.produto.nome as produto, i.produto.identificador as idProduto,i.produto.codigoAuxiliar as codigoAuxiliar, i.quantidadeTotal as quantidade from NotaFiscalTerceiros p inner join p.itemNotaTerceiros i where "
                + "p.dataEntrada between :dataIn and :dataFim and i.planoContaDeb=:pc");
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setEntity("pc", p);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();

    }

    public Object findNumeroNotaTerceiroTitulo(NotaFiscalTerceiros notaFiscalTerceiros) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Comparing the entity with a bound id loads the note by its primary key.
        Query q = s.createQuery("FROM NotaFiscalTerceiros n WHERE n = :id");
        q.setLong("id", notaFiscalTerceiros.getIdentificador());
        NotaFiscalTerceiros n = (NotaFiscalTerceiros) q.uniqueResult();

        // The note must exist, or n is null and this call throws. The number is returned as a
        // String.
        return n.getNumeroNota().toString();
    }

    public Boolean existeIntegracaoRequisicaoNotaTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Matches requisitions linked to the note whose requisition date falls within the period
        // of the integration that holds them.
        String hql = "select r.notaFiscalTerc.identificador, i.dataInicial as data_inicial, i.dataFinal as data_final, r.dataRequisicao as data_requisicao "
                + "from IntegracaoRequisicao i "
                + "inner join i.itens n "
                + "inner join n.requisicoes r "
                + "where r.notaFiscalTerc.identificador is not null "
                + "and r.notaFiscalTerc.identificador = :nota and r.dataRequisicao between i.dataInicial and i.dataFinal ";

        Query q = s.createQuery(hql);
        q.setInteger("nota", notaFiscalTerceiros.getIdentificador().intValue());
        List l = new ArrayList();
        l = q.list();
        // Any such row means the note already takes part in a requisition integration.
        if (l.isEmpty() == false && l != null) {
            return true;
        }
        return false;

    }

    public List findXMLNotasPassiveisLancamento() {
        Session s = CoreBdUtil.getInstance().getSession();
        // Selects manifest events that have the registered-and-linked status but no third-party
        // note yet, which are the XML notes ready to be entered.
        Query q = s.createQuery("select distinct c from EvtNFeManifestoDest c  where c.status =:cod2 and c.notaFiscalTerceiros is null");

        q.setInteger("cod2", NFeConstStatusEventoNFe.EVENTO_REGISTRADO_VINC_NFE.getCodigo());
        return q.list();
    }

    public List<HashMap> getDadosNotasTerceirosLivroFiscalEntrada(final Date dataInicial, final Date dataFinal, final Long idEmpresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Distinct pairs each document model with each state and supplier person found in the
        // period, not one row per note. The path through situacaoDocumento is an inner join, so
        // notes without a document situation are left out.
        Query q = s.createQuery("select distinct n.modeloDocFiscal as MODELO_DOC_FISCAL, n.ufPrestacao as UF, n.unidadeFatFornecedor.fornecedor.pessoa as PESSOA " +
            "from NotaFiscalTerceiros n where " +
            " n.dataEntrada between :dataIn and :dataFim and n.empresa.identificador = :idEmpresa " +
            "and (n.situacaoDocumento.codigo <> :cancelado and n.situacaoDocumento.codigo <> :canceladoExtemporaneo )");
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setLong("idEmpresa", idEmpresa);
        // Notes whose situation code is "02" or "03" are excluded; the parameters are named
        // cancelado and canceladoExtemporaneo.
        q.setString("cancelado", "02");
        q.setString("canceladoExtemporaneo", "03");
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * The freight nature of the latest third-party note of the supplier with an item of the
     * product under the fiscal model, or null.
     */
    public Object findUltimaNaturezaFreteUsada(Produto produto, Fornecedor fornecedor, ModeloFiscal modelo) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select n.naturezaFrete from ItemNotaTerceiros i join i.notaFiscalTerceiros n"
                + " where n.unidadeFatFornecedor.fornecedor = :fornecedor and i.produto = :produto and i.modeloFiscal = :modelo"
                + " and n.naturezaFrete is not null order by n.dataEntrada desc, n.identificador desc");
        q.setParameter("fornecedor", fornecedor);
        q.setParameter("produto", produto);
        q.setParameter("modelo", modelo);
        // list() with one row is used rather than uniqueResult, so no match yields an empty list
        // and null is returned.
        q.setMaxResults(1);
        List l = q.list();
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * The items of the notes entered from "dataInicial" to "dataFinal", numbered from "nrInicial"
     * to "nrFinal"; with "filtrarFornecedor" 1 only of the suppliers "fornecedorInicial" to
     * "fornecedorFinal", with "filtrarProduto" 1 only of the products "produtoInicial" to
     * "produtoFinal".
     */
    public List findItemNotaBem(CoreRequestContext request) {
        // Flags pass through toShort, so an Integer or Long 1 counts the same as a Short 1.
        boolean porFornecedor = ToolMethods.isEquals(toShort(request.getAttribute("filtrarFornecedor")), (short) 1);
        boolean porProduto = ToolMethods.isEquals(toShort(request.getAttribute("filtrarProduto")), (short) 1);
        Session s = CoreBdUtil.getInstance().getSession();
        // The supplier and product clauses appear only when their flag is on, and their parameters
        // are bound under the same conditions. Binding a name missing from the query would make
        // Hibernate throw.
        Query q = s.createQuery("select i from ItemNotaTerceiros i join i.notaFiscalTerceiros n"
                + " where n.dataEntrada between :dataInicial and :dataFinal and n.numeroNota between :nrInicial and :nrFinal"
                + (porFornecedor ? " and n.unidadeFatFornecedor.fornecedor.identificador between :fornecedorInicial and :fornecedorFinal" : "")
                + (porProduto ? " and i.produto.identificador between :produtoInicial and :produtoFinal" : "")
                + " order by n.dataEntrada, n.numeroNota, i.identificador");
        q.setDate("dataInicial", (Date) request.getAttribute("dataInicial"));
        q.setDate("dataFinal", (Date) request.getAttribute("dataFinal"));
        // The number range is always applied, so callers must supply nrInicial and nrFinal even
        // when they want every number.
        q.setParameter("nrInicial", (Integer) request.getAttribute("nrInicial"));
        q.setParameter("nrFinal", (Integer) request.getAttribute("nrFinal"));
        if (porFornecedor) {
            // Supplier and product ids pass through toLong, so either numbers or numeric strings
            // work.
            q.setParameter("fornecedorInicial", toLong(request.getAttribute("fornecedorInicial")));
            q.setParameter("fornecedorFinal", toLong(request.getAttribute("fornecedorFinal")));
        }
        if (porProduto) {
            q.setParameter("produtoInicial", toLong(request.getAttribute("produtoInicial")));
            q.setParameter("produtoFinal", toLong(request.getAttribute("produtoFinal")));
        }
        return q.list();
    }

    private static Short toShort(Object o) {
        // Any Number is narrowed to a short. Anything else, including a numeric String, gives
        // null, which the callers above treat as a flag that is off.
        return o instanceof Number ? ((Number) o).shortValue() : null;
    }

    private static Long toLong(Object id) {
        // Numbers convert directly, other objects are parsed from their trimmed text (" 42 " gives
        // 42), and null stays null. Non-numeric text throws NumberFormatException.
        return id instanceof Number ? ((Number) id).longValue() : id != null ? Long.valueOf(id.toString().trim()) : null;
    }

    /**
     * The notes of the company entered in the period whose quality release is not done.
     */
    public List<NotaFiscalTerceiros> findNotasNaoLiberadasQualidade(Date dataInicial, Date dataFinal, Empresa empresa, OpcoesCompraSuprimentos opcoes) {
        // The OpcoesCompraSuprimentos argument takes no part in the query.
        return findNotasNaoLiberadas("liberacaoQualidade", dataInicial, dataFinal, empresa);
    }

    /**
     * The notes of the company entered in the period whose financial release is not done.
     */
    public List<NotaFiscalTerceiros> findNotasNaoLiberadasFinanceiro(Date dataInicial, Date dataFinal, Empresa empresa, OpcoesCompraSuprimentos opcoes) {
        return findNotasNaoLiberadas("liberacaoFinanceira", dataInicial, dataFinal, empresa);
    }

    /**
     * The notes of the company entered in the period whose stock check (conference) is not done.
     */
    public List<NotaFiscalTerceiros> findNotasNaoLiberadasEstoque(Date dataInicial, Date dataFinal, Empresa empresa, OpcoesCompraSuprimentos opcoes) {
        return findNotasNaoLiberadas("liberacaoEstoque", dataInicial, dataFinal, empresa);
    }

    /**
     * The notes of the company entered in the period whose fiscal release is not done.
     */
    public List<NotaFiscalTerceiros> findNotasNaoLiberadasFiscal(Date dataInicial, Date dataFinal, Empresa empresa, OpcoesCompraSuprimentos opcoes) {
        return findNotasNaoLiberadas("liberacaoFiscal", dataInicial, dataFinal, empresa);
    }

    // The release of the given kind (a member of LiberacaoNFTerceiros) is missing or not checked.
    private List<NotaFiscalTerceiros> findNotasNaoLiberadas(String liberacao, Date dataInicial, Date dataFinal, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The release name is joined into the HQL path, so it must be one of the four association
        // names passed by the public finders. Both joins are left joins, so a note with no release
        // record at all also counts as not released.
        Query q = s.createQuery("select n from NotaFiscalTerceiros n left join n.liberacaoNFTerceiros l left join l." + liberacao + " lb"
                + " where n.empresa = :empresa and n.dataEntrada between :dataInicial and :dataFinal"
                + " and (lb is null or coalesce(lb.conferida, 0) <> 1) order by n.dataEntrada, n.numeroNota");
        q.setParameter("empresa", empresa);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        return q.list();
    }

    /**
     * The notes of the company entered in the period with fiscal books whose release is not
     * fully done, so the books are still provisional.
     */
    public List<NotaFiscalTerceiros> findNotasLivroFiscalProvisionado(Date dataInicial, Date dataFinal, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The inner join drops notes that have no release record. size() keeps only notes that
        // already have fiscal books.
        Query q = s.createQuery("select n from NotaFiscalTerceiros n join n.liberacaoNFTerceiros l where n.empresa = :empresa"
                + " and n.dataEntrada between :dataInicial and :dataFinal and size(n.livrosFiscais) > 0"
                + " and coalesce(l.conferidaTotalmente, 0) <> 1 order by n.numeroNota, n.serie");
        q.setParameter("empresa", empresa);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        return q.list();
    }
}
