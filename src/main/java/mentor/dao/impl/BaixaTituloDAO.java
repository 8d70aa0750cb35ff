/*
 * Queries and one native update over title settlements (BaixaTitulo), their payment-form groups
 * and the titles themselves, each built per call on the CoreBdUtil session with no state kept in
 * the DAO. Several methods read their filters from a CoreRequestContext or take the company from
 * StaticObjects rather than from parameters. Together they find settlements by period or
 * accounting lot, page through settlement groups, attach advance settlements to titles, list open
 * titles under optional filters and total foreign settlements per payment form and country.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

@SuppressWarnings(value = {"unchecked", "rawtypes"})
public class BaixaTituloDAO extends BaseDAO {

    public BaixaTituloDAO() {
    }

    @Override
    public Class getVOClass() {
        return BaixaTitulo.class;
    }

    // Returns every title whose person has the given identificador.
    public List buscaPessoaTitulo(Long pessoa) {
        Session s = null;
        Query q = null;
        s = CoreBdUtil.getInstance().getSession();
        q = s.createQuery("FROM Titulo t WHERE t.pessoa.identificador=:pessoa");
        q.setParameter("pessoa", pessoa);
        return q.list();
    }

    @SuppressWarnings("CallToThreadDumpStack")
    public void updateLoteInGrupoBaixa(Long idLote, Long idGrupo) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        SQLQuery q = s.createSQLQuery(" update grupo_de_baixa_formas g set g.id_lote_Contabil = :lote  where g.id_grupo_de_baixa = :idGrupo");
        q.setLong("lote", idLote);
        q.setLong("idGrupo", idGrupo);
        q.executeUpdate();
    }

    // Dates come from request attributes dataInicial and dataFinal. With the left join,
    // "i.loteContabil is null" keeps groups that have no integration row as well as those whose
    // integration has no lote, limited to the logged company's group.
    public List baixasPorPeriodo(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Session s = CoreBdUtil.getInstance().getSession();
        String q = ""
                + " select distinct gbf  "
                + "  from GrupoDeBaixaFormas gbf "
                + " inner join gbf.grupoDeBaixa b "
                + " left join gbf.integracaoBaixaTituloGrupoBaixaFormas i "
                + " where b.dataLiquidacao between :dataInicial and :dataFinal "
                + " and i.loteContabil is null and b.empresa.empresaDados.grupoEmpresa = :grupoEmpresa";
        Query query = s.createQuery(q);
        query.setEntity("grupoEmpresa", StaticObjects.getLogedEmpresa().getGrupoEmpresa());
        query.setDate("dataInicial", dataInicial);
        query.setDate("dataFinal", dataFinal);
        return query.list();
    }

    // Loads settlements whose payment-form group belongs to the lote given as request attribute
    // idLote; the attribute must be present, since setLong unboxes it.
    public List baixasPorLote(CoreRequestContext request) {
        Long idLote = (Long) request.getAttribute("idLote");
        Session s = CoreBdUtil.getInstance().getSession();
        String q = ""
                + " from BaixaTitulo b "
                + " where b.grupoDeBaixaFormas.loteContabil.identificador = :idLote";
        Query query = s.createQuery(q);
        query.setLong("idLote", idLote);
        return query.list();
    }

    // Returns one page of GrupoDeBaixa liquidated between the dates with at least one payment form
    // other than code 2, optionally only idBaixa. i is the page size and first the zero-based
    // offset: i=50, first=100 returns rows 101 to 150. Ordering by date then identificador keeps
    // pages consistent between calls; first must be non-null because it is unboxed.
    public Object findBaixasPeriodoPaginado(Date dataIn, Date dataFim, Long idBaixa, int i, Integer first) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = ""
                + " select distinct p"
                + "  from GrupoDeBaixa p "
                + " inner join p.grupoDeBaixaFormas gbf "
                + " where p.dataLiquidacao between :dataIn and :dataFim "
                + " and gbf.formaPagamento != :formaPagamento ";
        
        // Clause and parameter are added together only when idBaixa is given, because Hibernate
        // throws when a parameter is set that the HQL does not contain.
        if (idBaixa != null){
         hql += " and p.identificador = :idBaixa";   
        }
        
        hql +=" order by p.dataLiquidacao, p.identificador ";

        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setShort("formaPagamento", (short) 2);
        
        if (idBaixa != null){
            q.setLong("idBaixa", idBaixa);
        }

        q.setMaxResults(i);
        q.setFirstResult(first);

        return q.list();
    }

    // Returns one settlement of the title liquidated on or before dataMax, or null if none;
    // setMaxResults(1) keeps uniqueResult from failing on several matches, and with no order by
    // the query does not fix which one comes back.
    public Object buscarBaixaTitulo(Titulo t, Date dataMax) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(
                                "select b from BaixaTitulo b "
                              + "where b.grupoDeBaixaFormas.grupoDeBaixa.dataLiquidacao<=:dataMax "
                              + "and b.titulo = :titulo");
        q.setEntity("titulo", t);
        q.setMaxResults(1);
        q.setDate("dataMax", dataMax);
        return q.uniqueResult();
    }

    // Each map is changed in place by adding key "BAIXAS" with the settlements that used its
    // "TITULO" as an anticipated title; the same list is returned, at the cost of one query per
    // title.
    public List<HashMap> findBaixasAntecipacoesTitulo(List<HashMap> titulosAntecipados) {
        for (HashMap map : titulosAntecipados) {
            Titulo titulo = (Titulo) map.get("TITULO");
            map.put("BAIXAS", getTituloConstaEmBaixaPorAntecipacoes(titulo));
        }

        return titulosAntecipados;
    }

    // Settlements whose payment group uses form code 7 and lists the title among its
    // baixaTitulosAntecipados.
    private List getTituloConstaEmBaixaPorAntecipacoes(Titulo titulo) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(
                                " select b "
                              + " from BaixaTitulo b "
                              + " inner join b.grupoDeBaixaFormas g "
                              + " inner join g.baixaTitulosAntecipados ba "
                              + " where ba.titulo = :titulo "
                              + " and g.formaPagamento = :formaPagamento ");
        q.setEntity("titulo", titulo);
        q.setShort("formaPagamento", (short) 7);
        return q.list();
    }

    public List findTitulosEmAberto(
                                     Short filtrarDataVencimento, 
                                     Date dataVencimentoInicial, 
                                     Date dataVencimentoFinal, 
                                     Short pagRec, 
                                     Short filtrarPessoa, 
                                     Long idPessoa, 
                                     Short filtrarEmpresa, 
                                     Long idEmpresa, 
                                     Short filtrarEmpresaLog, 
                                     Long empresaLogada ,
                                     Short filtrarDataVencimentoBase, 
                                     Date dataVencimentoBaseIni, 
                                     Date dataVencimentoBaseFin, 
                                     Short filtrarCliente, 
                                     Long idCliente, 
                                     Short filtrarMeioPag, 
                                     Long idMeioPag 
                                     ) {

        // Each "(:flag = 0 or condition)" pair switches a filter off when its flag is 0, while
        // filtrarEmpresaLog works the other way, 1 switching off the logged-company filter. A
        // title is open while valor exceeds its settled sum, coalesce giving 0 when it has none:
        // valor 100 with settlements 30 and 50 is listed, with 30 and 70 it is not. Only titles
        // with provisao 1 are returned.
        String query = "select distinct t from Titulo t "
                + " where (:filtrarData =0 or t.dataVencimento between :dataInicial and :dataFinal)"
                + " and  (:filtrarDataVencimentoBase =0 or t.dataVencimentoBase between :dataVencimentoBaseIni and :dataVencimentoBaseFin)"
                + " and  (:filtrarEmpresa =0 or t.empresa.identificador = :idEmpresa )"
                + " and  (:filtrarCliente =0 or t.pessoa.identificador = :idCliente )"
                + " and  (:filtrarPessoa =0 or t.pessoa.identificador = :idPessoa )"
                + " and  (:filtrarMeioPag =0 or t.meioPagamento.identificador = :idMeioPag )"
                + " and   t.pagRec = :pagRec "
                + " and   (:filtrarEmpresaLog = 1 or t.empresa.identificador = :empresaLogada)"
                + " and   t.valor > (select coalesce(sum(b.valor),0) from BaixaTitulo b where b.titulo=t)"
                + " and   t.provisao = :realizado";

        Query q = CoreBdUtil.getInstance().getSession().createQuery(query);
        q.setShort("realizado", (short) 1);
        
        q.setShort("filtrarMeioPag", filtrarMeioPag);
        q.setLong("idMeioPag", idMeioPag);
        
        q.setShort("filtrarData", filtrarDataVencimento);
        // Every named parameter must be bound even when its filter is off, so null dates fall back
        // to today and null ids to 0; the disabled condition then ignores those values.
        q.setDate("dataInicial", dataVencimentoInicial != null ? dataVencimentoInicial : new Date());
        q.setDate("dataFinal", dataVencimentoFinal != null ? dataVencimentoFinal : new Date());
        
        q.setShort("filtrarDataVencimentoBase", filtrarDataVencimentoBase);
        q.setDate("dataVencimentoBaseIni", dataVencimentoBaseIni != null ? dataVencimentoBaseIni : new Date());
        q.setDate("dataVencimentoBaseFin", dataVencimentoBaseFin != null ? dataVencimentoBaseFin : new Date());
        
        q.setShort("filtrarPessoa", filtrarPessoa);
        q.setLong("idPessoa", idPessoa != null ? idPessoa : 0);
        
        q.setShort("filtrarEmpresa", filtrarEmpresa);
        q.setLong("idEmpresa", idEmpresa != null ? idEmpresa : 0);

        
        q.setShort("filtrarCliente", filtrarCliente);
        q.setLong("idCliente", idCliente != null ? idCliente : 0);

         q.setShort("pagRec", pagRec);
        // A null filtrarEmpresaLog becomes 0, which applies the logged-company filter; idMeioPag,
        // empresaLogada and the other Short flags get no default and must be non-null because they
        // are unboxed.
        q.setShort("filtrarEmpresaLog", filtrarEmpresaLog != null ? filtrarEmpresaLog : 0);
        q.setLong("empresaLogada", empresaLogada);

        return q.list();
    }

    // Sums settlement values liquidated in the period for the company group, grouped by payment
    // form and country name, counting only persons whose country codIbge is not 1058.
    public List findBaixasPagRecExterior(Date dataInicial, Date dataFinal, GrupoEmpresa grupoEmpresa) {
        String query = ""
                + " select sum(b.valor) as VALOR, "
                + " gbf.formaPagamento as TIPO_PAGAMENTO, "
                + " b.titulo.pessoa.endereco.cidade.uf.pais.descricao as PAIS"
                + " from BaixaTitulo b "
                + " inner join b.grupoDeBaixaFormas gbf "
                + " inner join gbf.grupoDeBaixa g "
                + " where b.titulo.pessoa.endereco.cidade.uf.pais.codIbge <> 1058"
                + " and g.dataLiquidacao between :dataInicial and :dataFinal"
                + " and g.empresa.empresaDados.grupoEmpresa = :grupoEmpresa"
                + " group by "
                + " gbf.formaPagamento, "
                + " b.titulo.pessoa.endereco.cidade.uf.pais.descricao";

        Query q = CoreBdUtil.getInstance().getSession().createQuery(query);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", grupoEmpresa);
        // The transformer turns each row into a Map keyed by the aliases VALOR, TIPO_PAGAMENTO and
        // PAIS instead of an Object array.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }
}
