/*
 * Gathers payroll, vacation, Recisao and third-party invoice figures for one date window and for
 * the company group of one EmpresaRh, each through HQL on the Hibernate session supplied by
 * CoreBdUtil. getDados runs five independent collectors and packs their lists into one DirfDados.
 * getNotasFiscaislei10833, getNotasFiscaisIRRF and baseParticipacaoLucro are public and are called
 * on their own. The only shared state is the window and company fixed by the constructor, and
 * every query filters by the company's group rather than by the single company. Most collectors
 * fold rows from several queries into records keyed by CPF, payment date and collaborator type.
 */
package mentor.service.impl.dirf.util.versao2022;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoColaborador;
import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.TipoEventoDirf;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import mentor.service.impl.dirf.util.model.BlocoBPFDEC;
import mentor.service.impl.dirf.util.model.BlocoBPJDec;
import mentor.service.impl.dirf.util.model.TipoEventoBlocoBPFDEC;
import mentor.service.impl.dirf.util.model.TipoEventoBlocoBPJDEC;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * The constructor has package access, so instances are created only inside this package. One
 * instance can serve every public method in turn, because no method assigns a field after
 * construction; each call rebuilds its lists from fresh queries.
 */
public class ArquivoDirfConsultas {

    /**
     * Lower bound of the window. Every query binds it with Query.setDate, which passes only the
     * date part, and compares it inclusively through >= or BETWEEN, so movements paid on the first
     * day are counted.
     */
    private final Date dataInicial;
    /**
     * Upper bound, also inclusive. Besides limiting payment dates, it is the cut-off compared with
     * dataDemissao in getRemuneracoes13SalarioFinal, and in the 13O INSS and IRRF queries it
     * bounds the period's own dataFinal.
     */
    private final Date dataFinal;
    private final EmpresaRh empresaRh;
    /**
     * Resolved once from empresaRh. Only getGrupoEmpresa() is ever read from it, so every result
     * covers all companies whose empresaDados point to the same group, not just this company.
     */
    private final Empresa empresa;

    /**
     * empresaRh must be non-null, because getEmpresa() is called here at construction time rather
     * than when the first query runs; a null argument fails immediately.
     */
    ArquivoDirfConsultas(Date dataInicial, Date dataFinal, EmpresaRh empresaRh) {
        this.dataInicial = dataInicial;
        this.dataFinal = dataFinal;
        this.empresaRh = empresaRh;
        this.empresa = empresaRh.getEmpresa();
    }

    /**
     * The collectors run one after another, and none reads another's output, so their order only
     * fixes the sequence of database round trips. getTipoEventosDirf issues one query plus seven
     * more for each event type it finds, so for most data it dominates the cost of this call.
     */
    public DirfDados getDados() {
        DirfDados dados = new DirfDados();

        dados.setTiposEventos(getTipoEventosDirf());
        dados.setValoresINSS(getValoresInss());
        dados.setValoresIRRF(getValoresIrrf());
        dados.setDependentes(getDependentes());
        dados.setColaboradores(getColaboradores());
        return dados;
    }

    /**
     * Loads the event types whose codigo is one of the 25 listed and that appear in at least one
     * DeParaTipoEventoDirf row. It then builds one DifTipoEventosRemPeriodo per type, holding four
     * lists of per-CPF amounts for the events mapped to that type. A listed code with no mapping
     * row yields nothing, and an empty result gives an empty list.
     */
    private List<DifTipoEventosRemPeriodo> getTipoEventosDirf() {
        Session s = CoreBdUtil.getInstance().getSession();
        // Selecting through DeParaTipoEventoDirf instead of from the event type entity is what
        // drops unmapped types, and distinct collapses a type mapped to several events into one
        // row. The query has no order by, so the list follows whatever order the database returns.
        String hql = " select distinct r.tipoEventoDirf from DeParaTipoEventoDirf r "
                + " where  (r.tipoEventoDirf.codigo = :cod1 "
                + " or  r.tipoEventoDirf.codigo = :cod2 "
                + " or  r.tipoEventoDirf.codigo = :cod3 "
                + " or  r.tipoEventoDirf.codigo = :cod4 "
                + " or  r.tipoEventoDirf.codigo = :cod5 "
                + " or  r.tipoEventoDirf.codigo = :cod6 "
                + " or  r.tipoEventoDirf.codigo = :cod7 "
                + " or  r.tipoEventoDirf.codigo = :cod8 "
                + " or  r.tipoEventoDirf.codigo = :cod9 "
                + " or  r.tipoEventoDirf.codigo = :cod10 "
                + "or  r.tipoEventoDirf.codigo = :cod11 "
                + "or  r.tipoEventoDirf.codigo = :cod12 "
                + "or  r.tipoEventoDirf.codigo = :cod13 "
                + "or  r.tipoEventoDirf.codigo = :cod14 "
                + "or  r.tipoEventoDirf.codigo = :cod15 "
                + "or  r.tipoEventoDirf.codigo = :cod16 "
                + "or  r.tipoEventoDirf.codigo = :cod17 "
                + "or  r.tipoEventoDirf.codigo = :cod18 "
                + "or  r.tipoEventoDirf.codigo = :cod19 "
                + "or  r.tipoEventoDirf.codigo = :cod20 "
                + "or  r.tipoEventoDirf.codigo = :cod21 "
                + "or  r.tipoEventoDirf.codigo = :cod22 "
                + "or  r.tipoEventoDirf.codigo = :cod23 "
                + "or  r.tipoEventoDirf.codigo = :cod24 "
                + "or  r.tipoEventoDirf.codigo = :cod25)";

        Query q = s.createQuery(hql);
        // Each code is bound to its own named parameter. Adding a code needs both a new :codN
        // clause in the string above and a matching setString here, because Hibernate refuses to
        // run a query with an unbound parameter or to bind a name the query lacks.
        q.setString("cod1", "RTRT");
        q.setString("cod2", "RTPO");
        q.setString("cod3", "RTPP");
        q.setString("cod4", "RTDP");
        q.setString("cod5", "RTPA");
        q.setString("cod6", "RTIRF");
        q.setString("cod7", "CJAC");
        q.setString("cod8", "CJAA");
        q.setString("cod9", "ESRT");
        q.setString("cod10", "ESPO");
        q.setString("cod11", "ESPP");
        q.setString("cod12", "ESDP");
        q.setString("cod13", "ESPA");
        q.setString("cod14", "ESIR");
        q.setString("cod15", "ESDJ");
        q.setString("cod16", "RIDAC");
        q.setString("cod17", "RIIRP");
        q.setString("cod18", "RIAP");
        q.setString("cod19", "RIMOG");
        q.setString("cod20", "RIP65");
        q.setString("cod21", "RIVC");
        q.setString("cod22", "RIBMR");
        q.setString("cod23", "RIL96");
        q.setString("cod24", "RIPTS");
        q.setString("cod25", "RIO");

        // q.list() returns a raw List. The unchecked assignment holds because the select names a
        // single entity path, so each element is a TipoEventoDirf.
        List<TipoEventoDirf> ret = q.list();
        List<DifTipoEventosRemPeriodo> tiposRem = new LinkedList<>();
        // Each type triggers seven further queries: three in baseTributavel, two in
        // getRemuneracoes13SalarioFinal and one each in the other two collectors. N mapped types
        // therefore cost 7N + 1 queries in all, each one run anew for every type.
        for (TipoEventoDirf tipoEventoDirf : ret) {
            DifTipoEventosRemPeriodo aux = new DifTipoEventosRemPeriodo();
            List<DirfRemuneracoesPeriodo> basesTrib = baseTributavel(tipoEventoDirf);
            List<DirfRemuneracoesPeriodo> valoresIndenizatorios = getOutrosValoresIndenizatorios(tipoEventoDirf);
            List<DirfRemuneracoesPeriodo> outrasBases = outrasBasesDirf(tipoEventoDirf);
            List<DirfRemuneracoesPeriodo> rem13 = getRemuneracoes13SalarioFinal(tipoEventoDirf);
            aux.setBasesTrib(basesTrib);
            aux.setValoresIndenizatorios(valoresIndenizatorios);
            aux.setOutrasBases(outrasBases);
            aux.setTipoEventoDirf(tipoEventoDirf);
            // The 13O list comes from getRemuneracoes13SalarioFinal. The items of its first query
            // are the ones that baseTributavel's payroll query and outrasBasesDirf leave out
            // through their != :decTerceiro tests on the period and on the event.
            aux.setValores13(rem13);
            tiposRem.add(aux);
        }
        return tiposRem;
    }

    /**
     * Sums every event mapped to the given type for payroll items paid in the window, grouped by
     * event kind, payment date, CPF and collaborator type. Unlike baseTributavel, it keeps
     * MENOR_APRENDIZ and ESTAGIARIO collaborators, movements of any statusFolha and
     * vacation-linked items. It excludes only the two 13O calculation types.
     */
    private List<DirfRemuneracoesPeriodo> outrasBasesDirf(TipoEventoDirf tipoEventoDirf) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The 13O types are tested on both the period's tipoCalculo and the event's own
        // tipoCalculoEvento. An item is therefore dropped when either side is CALCULO_DEC_13O or
        // CALCULO_ADIANTAMENTO_13O, not only when both are.
        String hql = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, i.movimentoFolha.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF, "
                + " i.movimentoFolha.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from ItemMovimentoFolha i"
                + " where     "
                + " i.movimentoFolha.aberturaPeriodo.dataPagamento              "
                + " >= :dataInicial "
                + "and i.movimentoFolha.aberturaPeriodo.dataPagamento              "
                + " <= :dataFinal "
                + "and i.movimentoFolha.empresa.empresaDados.grupoEmpresa           "
                + " = :grupoEmpresa "
                + "and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro "
                + "and     i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro "
                + "and      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro "
                + "and      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro)"
                + "and (i.eventoColaborador.tipoCalculoEvento.evento               "
                + " in           "
                + " (select d.evento        "
                + " from DeParaTipoEventoDirf d       "
                + " where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.movimentoFolha.aberturaPeriodo.dataPagamento, i.movimentoFolha.colaborador.pessoa.complemento.cnpj, i.movimentoFolha.colaborador.tipoColaborador.identificador ";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        q.setEntity("tipoEventoDirf", tipoEventoDirf);
        // AliasToEntityMapResultTransformer turns each row into a Map keyed by the aliases given
        // with 'as'. The loop below reads VALOR, TIPO_EVENTO and the other columns by those exact
        // names, so renaming an alias in the HQL needs the same change there, or the lookup
        // returns null.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List<Map> lista = q.list();
        List<DirfRemuneracoesPeriodo> ret = new LinkedList<>();
        // Each row becomes its own record, with no merging. A CPF with both EVENTO_PROVENTO and
        // other events on one date gets two records, one raised and one lowered by its amount. The
        // lists built through buildAndSetMapRemPeriodo fold such rows into one record instead.
        for (Map h : lista) {
            DirfRemuneracoesPeriodo rem = new DirfRemuneracoesPeriodo();
            ret.add(rem);
            Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
            // The casts expect the Java types Hibernate maps for these paths: Short for
            // tipoEvento, Double for the sum and Long for the identifier. A mapping change to
            // another numeric type makes these casts throw ClassCastException at run time, not at
            // compile time.
            Short tipoEvento = ((Short) h.get("TIPO_EVENTO"));
            Double valor = ((Double) h.get("VALOR"));
            String cpf = (String) h.get("CPF");
            Long tipoColaborador = (Long) h.get("TIPO_COLABORADOR");
            rem.setCpf(cpf);
            rem.setDataPagamento(dataPagamento);
            rem.setTipoColaborador(tipoColaborador);
            // equals is called on tipoEvento, so a null TIPO_EVENTO would throw here. Every value
            // other than EVENTO_PROVENTO, including values outside the known constants, is
            // subtracted.
            if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                rem.setValor(rem.getValor() + valor);
            } else {
                rem.setValor(rem.getValor() - valor);
            }
        }
        return ret;
    }

    /**
     * Builds the list for one event type from three sources, all folded into one list by
     * buildAndSetMapRemPeriodo: ordinary payroll items, the vacation items linked to payroll
     * items, and ItemMovimentoRescisao rows. Rows that share CPF, payment date and collaborator
     * type land on one record. A payroll item and a vacation item paid on the same date for the
     * same person therefore net together.
     */
    private List<DirfRemuneracoesPeriodo> baseTributavel(TipoEventoDirf tipoEventoDirf) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The first query drops MENOR_APRENDIZ and ESTAGIARIO collaborators, movements whose
        // statusFolha codigo equals the bound :recisao value, and both 13O calculation types. It
        // also tests itemFeriasFolha against null, and vacation amounts are read by the second
        // query instead.
        String hql = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, i.movimentoFolha.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF,"
                + " i.movimentoFolha.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR"
                + " from ItemMovimentoFolha i"
                + " where i.movimentoFolha.colaborador.tipoColaborador.identificador != :menorAprendiz "
                + " and i.movimentoFolha.colaborador.tipoColaborador.identificador != :estagiario"
                + " and     "
                + " i.movimentoFolha.statusFolha.codigo != :recisao"
                + " and "
                + " i.movimentoFolha.aberturaPeriodo.dataPagamento              "
                + " >= :dataInicial "
                + "and i.movimentoFolha.aberturaPeriodo.dataPagamento              "
                + " <= :dataFinal "
                + "and i.movimentoFolha.empresa.empresaDados.grupoEmpresa           "
                + " = :grupoEmpresa "
                + "and i.itemFeriasFolha = null "
                + " and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro "
                + "and     i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro "
                + "and      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro "
                + "and      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro)"
                + "and (i.eventoColaborador.tipoCalculoEvento.evento               "
                + " in           "
                + " (select d.evento        "
                + " from DeParaTipoEventoDirf d       "
                + " where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.movimentoFolha.aberturaPeriodo.dataPagamento, i.movimentoFolha.colaborador.pessoa.complemento.cnpj, i.movimentoFolha.colaborador.tipoColaborador.identificador";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        q.setEntity("tipoEventoDirf", tipoEventoDirf);
        q.setParameter("menorAprendiz", EnumConstTipoColaborador.MENOR_APRENDIZ.getValue());
        q.setParameter("estagiario", EnumConstTipoColaborador.ESTAGIARIO.getValue());
        q.setParameter("recisao", EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List<Map> lista = q.list();
        List<DirfRemuneracoesPeriodo> ret = new LinkedList<>();
        for (Map h : lista) {
            // Rows are folded into ret in the order they are returned, and ret is kept across all
            // three queries. Later sources therefore add onto the records created by earlier ones
            // rather than starting new lists.
            buildAndSetMapRemPeriodo(h, ret);
        }


        s = CoreBdUtil.getInstance().getSession();
        // Second source: vacation items, dated by the vacation's own payment date rather than the
        // payroll period. The values are summed for the same key.
        hql = " select sum(i.itemFeriasFolha.itemFerias.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, i.itemFeriasFolha.itemFerias.ferias.dataPagamento "
                + "as DATA_PAGAMENTO, i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF, "
                + " i.movimentoFolha.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from ItemMovimentoFolha i"
                + " where  (i.movimentoFolha.empresa.empresaDados.grupoEmpresa           "
                + " = :grupoEmpresa"
                + " and i.itemFeriasFolha.itemFerias.ferias.dataPagamento "
                + "between :dataInicial and :dataFinal) "
                + "and (i.itemFeriasFolha.itemFerias.eventoColaborador.tipoCalculoEvento.evento               "
                + " in           "
                + " (select d.evento        "
                + " from DeParaTipoEventoDirf d       "
                + " where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.itemFeriasFolha.itemFerias.ferias.dataPagamento "
                + ",  i.movimentoFolha.colaborador.pessoa.complemento.cnpj "
                + ", i.movimentoFolha.colaborador.tipoColaborador.identificador ";

        // Unlike the first query, this one applies no collaborator-type, statusFolha or 13O
        // filter. It checks the mapping against the event of the vacation item itself, while the
        // sign in buildAndSetMapRemPeriodo comes from the payroll item's event.
        q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setEntity("tipoEventoDirf", tipoEventoDirf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        // The earlier rows are already folded into ret, so lista can be overwritten here without
        // losing data.
        lista = q.list();
        for (Map h : lista) {
            buildAndSetMapRemPeriodo(h, ret);
        }


        // Third source: ItemMovimentoRescisao rows, dated by the Recisao's own dataPagamento and
        // tied to the group through the Recisao's company. The 13O types are tested on the event
        // only, and no collaborator-type filter applies.
        hql = " select sum(i.valor) as VALOR,"
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, i.recisao.dataPagamento as DATA_PAGAMENTO, i.recisao.colaborador.pessoa.complemento.cnpj as CPF , i.recisao.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR"
                + " from ItemMovimentoRescisao i"
                + " where  "
                + " i.recisao.dataPagamento between :dataInicial and :dataFinal "
                + " and i.recisao.empresa.empresaDados.grupoEmpresa  "
                + " = :grupoEmpresa"
                + " and (       i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro "
                + "and       i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro)"
                + "and (i.eventoColaborador.tipoCalculoEvento.evento               "
                + " in           "
                + " (select d.evento        "
                + " from DeParaTipoEventoDirf d       "
                + " where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.recisao.dataPagamento, i.recisao.colaborador.pessoa.complemento.cnpj, i.recisao.colaborador.tipoColaborador.identificador ";

        Query q1 = s.createQuery(hql);
        q1.setDate("dataInicial", dataInicial);
        q1.setDate("dataFinal", dataFinal);
        q1.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q1.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q1.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        q1.setEntity("tipoEventoDirf", tipoEventoDirf);

        q1.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        lista = q1.list();

        // A Recisao item paid on the same date as a payroll movement, for the same CPF and
        // collaborator type, is added onto that payroll record instead of being listed apart.
        // Example: 2000 of salary and 500 of Recisao events on the same date give one record moved
        // by 2500.
        for (Map h : lista) {
            buildAndSetMapRemPeriodo(h, ret);
        }
        return ret;
    }

    /**
     * Reads ItemMovimentoFolha rows linked to an ItemMovimentoRescisao whose Recisao was paid in
     * the window, and takes the linked item's own valor without summing. The mapping test uses the
     * linked item's event, while the sign comes from the payroll item's event. Each row becomes
     * its own record, so one CPF can appear many times in the list.
     */
    private List<DirfRemuneracoesPeriodo> getOutrosValoresIndenizatorios(TipoEventoDirf tipoEventoFirf) {
        // There is no group by, so rows are not collapsed. Two payroll items that point at the
        // same Recisao item each contribute that item's full valor, as two separate records.
        String hql = " select i.itemMovRescisao.valor as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, i.itemMovRescisao.recisao.dataPagamento as DATA_PAGAMENTO, i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF, "
                + " i.movimentoFolha.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from ItemMovimentoFolha i"
                + " where  (i.movimentoFolha.empresa.empresaDados.grupoEmpresa           "
                + " = :grupoEmpresa"
                + " and i.itemMovRescisao.recisao.dataPagamento "
                + "between :dataInicial and :dataFinal) "
                + "and (i.itemMovRescisao.eventoColaborador.tipoCalculoEvento.evento               "
                + " in           "
                + " (select d.evento        "
                + " from DeParaTipoEventoDirf d       "
                + " where d.tipoEventoDirf = :tipoEventoDirf)) ";

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setParameter("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setParameter("tipoEventoDirf", tipoEventoFirf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> lista = q.list();
        List<DirfRemuneracoesPeriodo> ret = new LinkedList<>();
        for (Map h : lista) {
            DirfRemuneracoesPeriodo rem = new DirfRemuneracoesPeriodo();
            ret.add(rem);
            Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
            Short tipoEvento = ((Short) h.get("TIPO_EVENTO"));
            Double valor = ((Double) h.get("VALOR"));
            String cpf = (String) h.get("CPF");
            Long tipoColaborador = (Long) h.get("TIPO_COLABORADOR");
            rem.setCpf(cpf);
            rem.setTipoColaborador(tipoColaborador);
            rem.setDataPagamento(dataPagamento);
            // With no grouping, each record receives exactly one amount, added for EVENTO_PROVENTO
            // and subtracted for anything else.
            if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                rem.setValor(rem.getValor() + valor);
            } else {
                rem.setValor(rem.getValor() - valor);
            }
        }
        return ret;
    }

    /**
     * Collects 13O amounts for one event type from two queries folded by buildAndSetMapRemPeriodo.
     * Neither query selects DATA_PAGAMENTO, so the map lookup returns null for it and every record
     * carries a null payment date. Merging therefore works on CPF and collaborator type alone, and
     * both queries add onto the same record for each person.
     */
    private List<DirfRemuneracoesPeriodo> getRemuneracoes13SalarioFinal(TipoEventoDirf tipoEventoDirf) {
        Session s = CoreBdUtil.getInstance().getSession();

        // Overall, a row matches when its movement is paid in the window within the group, its
        // event is mapped to the type, and either the period's or the event's calculation type is
        // CALCULO_DEC_13O. Grouping leaves out the payment date, so all such pay for one CPF and
        // event kind sums to one row.
        String hql = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF , i.movimentoFolha.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from ItemMovimentoFolha i"
                + " where     "
                + " ( ("
                + " (i.movimentoFolha.colaborador.dataDemissao is null or i.movimentoFolha.colaborador.dataDemissao > :dataFinal ) "
                + " and   ("
                + " i.movimentoFolha.aberturaPeriodo.dataPagamento             "
                + " >= :dataInicial "
                + "and i.movimentoFolha.aberturaPeriodo.dataPagamento             "
                + " <= :dataFinal "
                + "and i.movimentoFolha.empresa.empresaDados.grupoEmpresa         "
                + " = :grupoEmpresa "
                + "and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :decTerceiro "
                + "or      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha = :decTerceiro"
                + "         ))"
                + ") "
                + "or    ("

                + " i.movimentoFolha.aberturaPeriodo.dataPagamento             "
                + " >= :dataInicial "
                + "and i.movimentoFolha.aberturaPeriodo.dataPagamento             "
                + " <= :dataFinal "
                + "and i.movimentoFolha.empresa.empresaDados.grupoEmpresa         "
                + " = :grupoEmpresa "
                + "and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :decTerceiro "
                + "or      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha = :decTerceiro"
                + "         ))) "
                + "and (i.eventoColaborador.tipoCalculoEvento.evento               "
                + " in           "
                + " (select d.evento        "
                + " from DeParaTipoEventoDirf d       "
                + " where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by"
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.movimentoFolha.colaborador.pessoa.complemento.cnpj , i.movimentoFolha.colaborador.tipoColaborador.identificador  ";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setEntity("tipoEventoDirf", tipoEventoDirf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        // ret is created anew on each call, so records never carry over from one event type to the
        // next.
        List<Map> lista = q.list();
        List<DirfRemuneracoesPeriodo> ret = new LinkedList<>();
        for (Map h : lista) {
            buildAndSetMapRemPeriodo(h, ret);
        }

        Session s1 = CoreBdUtil.getInstance().getSession();

        // The second query picks CALCULO_FOLHA_COMPLEMENTAR_DEC items by the event's calculation
        // type only. It dates them by the period's dataInicio, not by its payment date. Example:
        // with a window of 1 Jan to 31 Dec, a period starting on 20 Dec and paid on 10 Jan of the
        // next year is counted.
        String hql1 = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF, "
                + " i.movimentoFolha.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from ItemMovimentoFolha i"
                + " where     "
                + " i.movimentoFolha.aberturaPeriodo.dataInicio             "
                + " >= :dataInicial "
                + "and i.movimentoFolha.aberturaPeriodo.dataInicio             "
                + " <= :dataFinal "
                + "and i.movimentoFolha.empresa.empresaDados.grupoEmpresa         "
                + " = :grupoEmpresa "
                + "and (i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha = :compDec ) "
                + " and (i.eventoColaborador.tipoCalculoEvento.evento               "
                + " in           "
                + " (select d.evento        "
                + " from DeParaTipoEventoDirf d       "
                + " where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.movimentoFolha.colaborador.pessoa.complemento.cnpj, i.movimentoFolha.colaborador.tipoColaborador.identificador";

        Query q1 = s1.createQuery(hql1);
        q1.setDate("dataInicial", dataInicial);
        q1.setDate("dataFinal", dataFinal);
        q1.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q1.setShort("compDec", EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR_DEC.getValue());
        q1.setEntity("tipoEventoDirf", tipoEventoDirf);
        q1.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        // These rows join the records from the first query whenever CPF and collaborator type
        // agree, because both sides carry a null date and Objects.equals treats two nulls as
        // equal.
        lista = q1.list();
        for (Map h : lista) {
            buildAndSetMapRemPeriodo(h, ret);
        }
        return ret;
    }


    /**
     * Folds one aggregated row into ret. It looks for a record with equal CPF, payment date and
     * collaborator type, creates and appends one if none exists, then adds or subtracts the row's
     * VALOR. Example: rows (CPF A, 5 Jan, provento 3000) and (CPF A, 5 Jan, desconto 450) leave a
     * single record moved by 2550.
     */
    private void buildAndSetMapRemPeriodo(Map h, List<DirfRemuneracoesPeriodo> ret) {
        Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
        Short tipoEvento = ((Short) h.get("TIPO_EVENTO"));
        Double valor = ((Double) h.get("VALOR"));
        String cpf = (String) h.get("CPF");
        Long tipoColaborador = (Long) h.get("TIPO_COLABORADOR");
        // Objects.equals lets null keys match each other, which the 13O lists rely on. The search
        // is linear over ret, so folding n rows costs on the order of n² comparisons. Records are
        // appended only when no match exists, so findFirst never has more than one candidate.
        Optional<DirfRemuneracoesPeriodo> found = ret.stream().filter(i -> Objects.equals(i.getCpf(), cpf) && Objects.equals(i.getDataPagamento(), dataPagamento) && Objects.equals(i.getTipoColaborador(), tipoColaborador)).findFirst();
        DirfRemuneracoesPeriodo rem;
        if (found.isPresent()) {
            rem = found.get();
        } else {
            rem = new DirfRemuneracoesPeriodo();
            ret.add(rem);
        }
        // On a found record these setters write back the values it already holds, since they equal
        // the search key. Only the value changes.
        rem.setCpf(cpf);
        rem.setDataPagamento(dataPagamento);
        rem.setTipoColaborador(tipoColaborador);
        if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
            rem.setValor(rem.getValor() + valor);
        } else {
            rem.setValor(rem.getValor() - valor);
        }
    }

    /**
     * Builds per-CPF IRRF records from four sources in a fixed order: salary IRRF and 13O IRRF
     * from MovimentoFolha, vacation IRRF from FeriasColaborador, and IRRF from Recisao. The first
     * loop creates one record per row. The later loops look up records to update, each with its
     * own matching rule, so reordering the queries changes which record receives an amount.
     */
    private List<DirfValoresIRRFPer> getValoresIrrf() {
        Session s = CoreBdUtil.getInstance().getSession();

        // Movements whose statusFolha codigo equals the CALCULO_RESCISAO value are left out.
        // Recisao amounts enter through the fourth query, which reads the Recisao entity directly.
        String hql = " select sum(m.vrIrrfSalario) as VR_IRRF, m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, m.colaborador.pessoa.complemento.cnpj as CPF, "
                + " m.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from MovimentoFolha m "
                + " where "
                + " m.statusFolha.codigo != :recisao "
                + " and m.aberturaPeriodo.dataPagamento              "
                + " >= :dataInicial "
                + "and m.aberturaPeriodo.dataPagamento              "
                + " <= :dataFinal "
                + "and m.empresa.empresaDados.grupoEmpresa           "
                + " = :grupoEmpresa"
                + " group by m.aberturaPeriodo.dataPagamento, m.colaborador.pessoa.complemento.cnpj,m.colaborador.tipoColaborador.identificador ";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("recisao", EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue());
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List<Map> lista = q.list();
        List<DirfValoresIRRFPer> ret = new LinkedList<>();
        for (Map map : lista) {
            String cpf = (String) map.get("CPF");
            Double vrIR = (Double) map.get("VR_IRRF");
            Date dataPag = (Date) map.get("DATA_PAGAMENTO");
            Long tipoColaborador = (Long) map.get("TIPO_COLABORADOR");

            DirfValoresIRRFPer rem = new DirfValoresIRRFPer();
            rem.setCpf(cpf);
            rem.setValorIRRF(vrIR);
            // valorIRRF13 starts at 0.0 so that the 13O and Recisao loops have a number to add to
            // on every record created here.
            rem.setValorIRRF13(0.0);
            rem.setTipoColaborador((tipoColaborador));
            rem.setDataPagamento(dataPag);
            ret.add(rem);
        }

        // The 13O window depends on tipoFolha. When the period's type is 2, its payment date must
        // fall in the window; otherwise its dataInicio and dataFinal must both lie inside it.
        // Grouping also by vrIrrf13Sal returns one row per distinct amount, holding that amount
        // times the number of movements carrying it. Example: two movements of 80 give one row of
        // 160.
        String hql13 = " select  sum(m.vrIrrf13Sal) as VR_IRRF_13SAL, m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, m.colaborador.pessoa.complemento.cnpj as CPF, "
                + " m.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from MovimentoFolha m "
                + " where "
                + " m.statusFolha.codigo != :recisao "
                + " and ( "

                + "(m.aberturaPeriodo.tipoCalculo.tipoFolha = 2 and m.aberturaPeriodo.dataPagamento              "
                + " >= :dataInicial "
                + "and m.aberturaPeriodo.dataPagamento              "
                + " <= :dataFinal ) "

                + " or  (m.aberturaPeriodo.tipoCalculo.tipoFolha != 2 and m.aberturaPeriodo.dataInicio              "
                + " >= :dataInicial "
                + "and m.aberturaPeriodo.dataFinal              "
                + " <= :dataFinal ) "
                + ") "
                + "and m.empresa.empresaDados.grupoEmpresa           "
                + " = :grupoEmpresa"
                + " group by m.aberturaPeriodo.dataPagamento, m.colaborador.pessoa.complemento.cnpj,m.colaborador.tipoColaborador.identificador ,m.vrIrrf13Sal";


        q = s.createQuery(hql13);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("recisao", EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue());
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> lista13 = q.list();
        for (Map map : lista13) {

            String cpf = (String) map.get("CPF");
            if (cpf.equals("11122233344")) {
                System.out.println("");
            }
            Double vrIR13 = (Double) map.get("VR_IRRF_13SAL");
            Date dataPag = (Date) map.get("DATA_PAGAMENTO");
            Long tipoColaborador = (Long) map.get("TIPO_COLABORADOR");

            boolean achou = false;
            // This loop matches on CPF alone, ignoring date and collaborator type, and adds the
            // amount to the first record found for that CPF. A new record, with the row's date and
            // type, is created only when the CPF has no record yet.
            for (DirfValoresIRRFPer d : ret) {
                if (d.getCpf().equals(cpf)) {
                    d.setValorIRRF13(vrIR13 + d.getValorIRRF13());
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                DirfValoresIRRFPer rem = new DirfValoresIRRFPer();
                rem.setCpf(cpf);
                rem.setValorIRRF13(vrIR13);
                rem.setTipoColaborador((tipoColaborador));
                rem.setDataPagamento(dataPag);
                ret.add(rem);
            }
        }
        lista = null;

        // Vacation IRRF is read from FeriasColaborador, dated by the vacation's own dataPagamento
        // and tied to the group through the company of its periodoFerias. It is grouped by the
        // same three keys as the salary query.
        hql = " select sum(f.vrIrrfFerias) as VR_IRRF, "
                + " f.dataPagamento as DATA_PAGAMENTO, f.periodoAqFeriasColab.colaborador.pessoa.complemento.cnpj as CPF , f.periodoAqFeriasColab.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from FeriasColaborador f "
                + " where  f.dataPagamento between :dataInicial and :dataFinal "
                + " and  f.periodoFerias.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " group by "
                + " f.dataPagamento, f.periodoAqFeriasColab.colaborador.pessoa.complemento.cnpj , "
                + "  f.periodoAqFeriasColab.colaborador.tipoColaborador.identificador ";

        Query q1 = s.createQuery(hql);
        q1.setDate("dataInicial", dataInicial);
        q1.setDate("dataFinal", dataFinal);
        q1.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q1.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        lista = q1.list();

        for (Map map : lista) {
            String cpf = (String) map.get("CPF");
            if (cpf.equals("55566677788")) {
                System.out.println("");
            }
            Double vrIR = (Double) map.get("VR_IRRF");
            Date dataPag = (Date) map.get("DATA_PAGAMENTO");
            Long tipoColaborador = (Long) map.get("TIPO_COLABORADOR");
            // Here the key is CPF, date and collaborator type again. Vacation IRRF paid on a
            // payroll date therefore joins that record, while vacation IRRF paid on any other date
            // gets a record of its own.
            Optional<DirfValoresIRRFPer> found = ret.stream().filter(i -> Objects.equals(i.getCpf(), cpf) && Objects.equals(i.getDataPagamento(), dataPag) && Objects.equals(i.getTipoColaborador(), tipoColaborador)).findFirst();
            DirfValoresIRRFPer rem;
            if (found.isPresent()) {
                rem = found.get();
            } else {
                rem = new DirfValoresIRRFPer();
                ret.add(rem);
            }
            rem.setCpf(cpf);
            rem.setTipoColaborador((tipoColaborador));
            // valorIRRFFerias is assigned, not added. The grouping yields one row per key, and no
            // earlier loop sets this field, so each record receives it at most once.
            rem.setValorIRRFFerias(vrIR);
            rem.setDataPagamento(dataPag);
        }

        // Recisao IRRF adds vrlIrrf and vlrIrrfFerias into VR_IRRF and reads vlrIrrf13 as
        // VR_IRRF_13SAL. Both are summed per date, CPF and collaborator type, matching the key of
        // the lookup below.
        hql = " select sum(r.vrlIrrf + r.vlrIrrfFerias) as VR_IRRF , "
                + " sum(r.vlrIrrf13) as VR_IRRF_13SAL, "
                + " r.dataPagamento as DATA_PAGAMENTO, r.colaborador.pessoa.complemento.cnpj as CPF, "
                + " r.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from Recisao r "
                + " where  r.dataPagamento between :dataInicial and :dataFinal "
                + " and  r.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " group by "
                + " r.dataPagamento, r.colaborador.pessoa.complemento.cnpj , "
                + " r.colaborador.tipoColaborador.identificador ";

        Query q2 = s.createQuery(hql);
        q2.setDate("dataInicial", dataInicial);
        q2.setDate("dataFinal", dataFinal);
        q2.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q2.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        lista = q2.list();

        for (Map map : lista) {
            String cpf = (String) map.get("CPF");
            Double vrIR = (Double) map.get("VR_IRRF");
            Double vrIRFerias = (Double) map.get("VR_IRRF_13SAL");
            if (vrIRFerias > 0) {
                System.out.println("");
            }
            Date dataPag = (Date) map.get("DATA_PAGAMENTO");
            Long tipoColaborador = (Long) map.get("TIPO_COLABORADOR");
            Optional<DirfValoresIRRFPer> found = ret.stream().filter(i -> Objects.equals(i.getCpf(), cpf) && Objects.equals(i.getDataPagamento(), dataPag) && Objects.equals(i.getTipoColaborador(), tipoColaborador)).findFirst();
            DirfValoresIRRFPer rem;
            if (found.isPresent()) {
                rem = found.get();
            } else {
                rem = new DirfValoresIRRFPer();
                ret.add(rem);
            }
            rem.setCpf(cpf);
            rem.setTipoColaborador((tipoColaborador));
            // Both fields are added to, not replaced. A Recisao paid on a payroll date therefore
            // raises that date's salary and 13O IRRF. Example: salary IRRF 150 and Recisao IRRF 90
            // on the same date give 240 on one record.
            rem.setValorIRRF(rem.getValorIRRF() + vrIR);
            rem.setValorIRRF13(rem.getValorIRRF13() + vrIRFerias);
            rem.setDataPagamento(dataPag);
        }
        return ret;


    }

    /**
     * Builds per-CPF INSS records from three sources: salary INSS and 13O INSS from
     * MovimentoFolha, and vacation INSS from FeriasColaborador. Every lookup matches on CPF and
     * payment date only. Collaborator type is not part of the key, and the last row to touch a
     * record sets it.
     */
    private List<DirfValoresInssPer> getValoresInss() {
        Session s = CoreBdUtil.getInstance().getSession();
        // Unlike the salary IRRF query, this one does not exclude movements by statusFolha. 13O
        // INSS is taken from the third query, which has its own window rule.
        String hql = " select sum(m.vrInssSalario ) as VR_INSS, sum(m.vrInss13Sal) as VR_INSS_13SAL, m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, m.colaborador.pessoa.complemento.cnpj as CPF , "
                + " m.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR"
                + " from MovimentoFolha m"
                + " where     "
                + " m.aberturaPeriodo.dataPagamento              "
                + " >= :dataInicial "
                + "and m.aberturaPeriodo.dataPagamento              "
                + " <= :dataFinal "
                + " and m.empresa.empresaDados.grupoEmpresa           "
                + " = :grupoEmpresa"
                + " group by m.aberturaPeriodo.dataPagamento, m.colaborador.pessoa.complemento.cnpj ,m.colaborador.tipoColaborador.identificador ";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> lista = q.list();
        List<DirfValoresInssPer> ret = new LinkedList<>();
        for (Map map : lista) {
            String cpf = (String) map.get("CPF");
            Double vrInss = (Double) map.get("VR_INSS");
            Date dataPag = (Date) map.get("DATA_PAGAMENTO");
            Long tipoColaborador = (Long) map.get("TIPO_COLABORADOR");
            // Rows that differ only in collaborator type merge here because the key lacks it.
            // Their INSS values add up on one record, whose type ends as that of the last merged
            // row.
            Optional<DirfValoresInssPer> found = ret.stream().filter(i -> Objects.equals(i.getCpf(), cpf) && Objects.equals(i.getDataPagamento(), dataPag)).findFirst();
            DirfValoresInssPer rem;
            if (found.isPresent()) {
                rem = found.get();
            } else {
                rem = new DirfValoresInssPer();
                ret.add(rem);
            }
            rem.setCpf(cpf);
            rem.setTipoColaborador((tipoColaborador));
            rem.setValorInss(rem.getValorInss() + vrInss);
            rem.setDataPagamento(dataPag);
        }
        lista = null;

        hql = " select sum(f.vrInssFerias) as VR_INSS, "
                + " f.dataPagamento as DATA_PAGAMENTO, f.periodoAqFeriasColab.colaborador.pessoa.complemento.cnpj as CPF , f.periodoAqFeriasColab.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from FeriasColaborador f "
                + " where  f.dataPagamento between :dataInicial and :dataFinal "
                + " and  f.periodoFerias.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " group by "
                + " f.dataPagamento, f.periodoAqFeriasColab.colaborador.pessoa.complemento.cnpj , "
                + "  f.periodoAqFeriasColab.colaborador.tipoColaborador.identificador ";

        Query q1 = s.createQuery(hql);
        q1.setDate("dataInicial", dataInicial);
        q1.setDate("dataFinal", dataFinal);
        q1.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q1.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        lista = q1.list();

        // Vacation INSS is added into the same valorInss as salary INSS. A vacation paid on a
        // payroll date raises that date's total. Example: salary 300 and vacation 120 on 5 Mar
        // give one record raised by 420.
        for (Map map : lista) {
            String cpf = (String) map.get("CPF");
            Double vrInss = (Double) map.get("VR_INSS");
            Date dataPag = (Date) map.get("DATA_PAGAMENTO");
            Long tipoColaborador = (Long) map.get("TIPO_COLABORADOR");
            Optional<DirfValoresInssPer> found = ret.stream().filter(i -> Objects.equals(i.getCpf(), cpf) && Objects.equals(i.getDataPagamento(), dataPag)).findFirst();
            DirfValoresInssPer rem;
            if (found.isPresent()) {
                rem = found.get();
            } else {
                rem = new DirfValoresInssPer();
                ret.add(rem);
            }
            rem.setCpf(cpf);
            rem.setTipoColaborador((tipoColaborador));
            rem.setValorInss(rem.getValorInss() + vrInss);
            rem.setDataPagamento(dataPag);
        }

        // Uses the same window rule and the same per-amount grouping as the 13O IRRF query: for
        // tipoFolha 2 it filters by payment date, and otherwise by the period lying wholly inside
        // the window.
        hql = " select  sum(m.vrInss13Sal) as VR_INSS_13SAL, m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, m.colaborador.pessoa.complemento.cnpj as CPF , "
                + " m.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR"
                + " from MovimentoFolha m"
                + " where "
                + " ("
                + "(m.aberturaPeriodo.tipoCalculo.tipoFolha = 2 and m.aberturaPeriodo.dataPagamento              "
                + " >= :dataInicial "
                + "and m.aberturaPeriodo.dataPagamento              "
                + " <= :dataFinal ) "
                + " or  (m.aberturaPeriodo.tipoCalculo.tipoFolha != 2 and m.aberturaPeriodo.dataInicio              "
                + " >= :dataInicial "
                + "and m.aberturaPeriodo.dataFinal              "
                + " <= :dataFinal ) "
                + ") "
                + "and m.empresa.empresaDados.grupoEmpresa           "
                + " = :grupoEmpresa"
                + " group by m.aberturaPeriodo.dataPagamento, m.colaborador.pessoa.complemento.cnpj,m.colaborador.tipoColaborador.identificador ,m.vrInss13Sal";

        q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        lista = q.list();
        for (Map map : lista) {
            String cpf = (String) map.get("CPF");
            Double vrInss13 = (Double) map.get("VR_INSS_13SAL");
            Date dataPag = (Date) map.get("DATA_PAGAMENTO");
            Long tipoColaborador = (Long) map.get("TIPO_COLABORADOR");
            Optional<DirfValoresInssPer> found = ret.stream().filter(i -> Objects.equals(i.getCpf(), cpf) && Objects.equals(i.getDataPagamento(), dataPag)).findFirst();
            DirfValoresInssPer rem;
            if (found.isPresent()) {
                rem = found.get();
            } else {
                rem = new DirfValoresInssPer();
                ret.add(rem);
            }
            rem.setCpf(cpf);
            rem.setTipoColaborador((tipoColaborador));
            // 13O INSS goes to valorInss13 on the record for that CPF and date. A record is
            // created if that date has no salary or vacation INSS yet.
            rem.setValorInss13(rem.getValorInss13() + vrInss13);
            rem.setDataPagamento(dataPag);
        }

        return ret;
    }

    /**
     * Lists the nrDepIrrf of every movement paid in the window, one entry per MovimentoFolha with
     * no grouping. A person with several movements on one date therefore appears several times in
     * the list.
     */
    private List<DirfDependentes> getDependentes() {
        Session s = CoreBdUtil.getInstance().getSession();
        // No collaborator-type or statusFolha filter applies here, unlike in the value collectors,
        // so MENOR_APRENDIZ and ESTAGIARIO movements are listed as well.
        String hql = " select m.nrDepIrrf as NR_DEP_IRRF, m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, m.colaborador.pessoa.complemento.cnpj as CPF"
                + " from MovimentoFolha m"
                + " where     "
                + " m.aberturaPeriodo.dataPagamento              "
                + " >= :dataInicial "
                + "and m.aberturaPeriodo.dataPagamento              "
                + " <= :dataFinal "
                + "and m.empresa.empresaDados.grupoEmpresa           "
                + " = :grupoEmpresa";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List<Map> lista = q.list();
        List<DirfDependentes> ret = new LinkedList<>();
        for (Map h : lista) {
            Short nrDepIRRF = ((Short) h.get("NR_DEP_IRRF"));
            Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
            String cpf = (String) h.get("CPF");
            DirfDependentes dep = new DirfDependentes();
            dep.setCpf(cpf);
            dep.setDataPagamento(dataPagamento);
            dep.setNrDependentes(nrDepIRRF);
            ret.add(dep);
        }
        return ret;
    }

    /**
     * Lists CPF, name and collaborator type, ordered by CPF, excluding MENOR_APRENDIZ and
     * ESTAGIARIO. A person qualifies through a movement in the group paid in the window. They also
     * qualify when a Recisao of theirs was paid in the window and their dataDemissao is before its
     * start, provided they have some movement in the group. Someone recorded under two types
     * appears once per type.
     */
    private List<BlocoBPFDEC> getColaboradores() {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select distinct c.pessoa.complemento.cnpj as CPF, c.pessoa.nome as NOME_COLABORADOR, "
                + " c.tipoColaborador.identificador as COD_TIPO_COLABORADOR "
                + " from MovimentoFolha m"
                + " inner join m.colaborador c "
                + " where "
                + " c.tipoColaborador.identificador != :menorAprendiz "
                + " and c.tipoColaborador.identificador != :estagiario"
                + " and     "
                + " ((m.aberturaPeriodo.dataPagamento              "
                + " >= :dataInicial "
                + "and m.aberturaPeriodo.dataPagamento              "
                + " <= :dataFinal) "
                + " or exists (from Recisao r where r.colaborador = c and r.dataPagamento between :dataInicial and :dataFinal and c.dataDemissao < :dataInicial)) "
                + "and m.empresa.empresaDados.grupoEmpresa           "
                + " = :grupoEmpresa"
                + "   order by  c.pessoa.complemento.cnpj ";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setParameter("menorAprendiz", EnumConstTipoColaborador.MENOR_APRENDIZ.getValue());
        q.setParameter("estagiario", EnumConstTipoColaborador.ESTAGIARIO.getValue());
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> aux = q.list();
        List<BlocoBPFDEC> ret = new LinkedList<>();
        // These entries carry only CPF, name and collaborator type; no event values are filled in
        // here.
        for (Map map : aux) {
            String cpf = ((String) map.get("CPF"));
            String nome = ((String) map.get("NOME_COLABORADOR"));
            Long codColab = ((Long) map.get("COD_TIPO_COLABORADOR"));
            BlocoBPFDEC col = new BlocoBPFDEC();
            col.setCpf(cpf);
            col.setNome(nome);
            col.setTipoColaborador(codColab);
            ret.add(col);
        }
        return ret;
    }

    /**
     * Groups the third-party invoices with an entry date in the window, a positive valorIrrf and a
     * positive valorLei10833 into one block per fornecedor CNPJ. Each block has two events: the
     * one tagged RTRT accumulates valorTotal, and the other accumulates valorLei10833, each in the
     * month of dataEntrada.
     */
    public List<BlocoBPJDec> getNotasFiscaislei10833() {
        // The order uses the pessoa of unidadeFatFornecedor itself, while blocks are keyed by the
        // pessoa of that unit's fornecedor. Block order therefore follows the first invoice seen
        // for each fornecedor.
        String hql = " select distinct n from NotaFiscalTerceiros n "
                + " inner join n.valoresNfTerceiros valores "
                + " where  n.empresa.empresaDados.grupoEmpresa "
                + " = :grupoEmpresa "
                + " and  n.dataEntrada between :dataInicial and :dataFinal "
                + " and  valores.valorIrrf > 0 "
                + " and  valores.valorLei10833 > 0 order by n.unidadeFatFornecedor.pessoa.complemento.cnpj";

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setParameter("grupoEmpresa", empresa.getGrupoEmpresa());

        List retorno = q.list();
        if (retorno != null && !retorno.isEmpty()) {
            List<BlocoBPJDec> blocoPj = new ArrayList<>();
            for (Object object : retorno) {
                NotaFiscalTerceiros nota = (NotaFiscalTerceiros) object;
                // The month selects which monthly field receives the values. Only the numbers 1 to
                // 12 reach a field; any other number adds nothing.
                Date dataEntrada = nota.getDataEntrada();
                Integer mes = ToolDate.monthFromDate(dataEntrada);
                Double vlrTotal = nota.getValoresNfTerceiros().getValorTotal();
                Double vlrLei = nota.getValoresNfTerceiros().getValorLei10833();
                // Blocks are unique per refined fornecedor CNPJ, because a new one is appended
                // only when no block matched. At most one block ever takes an invoice, even though
                // the loop does not break after a match.
                boolean achou = false;
                for (BlocoBPJDec b : blocoPj) {
                    System.err.println(ToolString.refina(nota.getUnidadeFatFornecedor().getPessoa().getComplemento().getCnpj()));
                    System.err.println(b.getCpf());
                    // Both sides pass through ToolString.refina before the comparison. The stored
                    // key, already refined when the block was made, matches the invoice's CNPJ
                    // whenever the two are equal after that call.
                    if (ToolString.refina(b.getCpf()).equals(ToolString.refina(nota.getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getCnpj()))) {
                        achou = true;
                        for (TipoEventoBlocoBPJDEC evento : b.getEventos()) {
                            // Example: a first March invoice with total 1000 and lei value 46
                            // creates RTRT with 1000 added to March, and the other event with 46.
                            // A second March invoice from the same fornecedor, with 500 and 23,
                            // adds 500 and 23 to those same fields.
                            if (evento.getTipoEvento().equals("RTRT")) {
                                if (mes.intValue() == 1) {
                                    evento.setValorJaneiro((evento.getValorJaneiro() + vlrTotal));
                                } else if (mes.intValue() == 2) {
                                    evento.setValorFevereiro((evento.getValorFevereiro() + vlrTotal));
                                } else if (mes.intValue() == 3) {
                                    evento.setValorMarco((evento.getValorMarco() + vlrTotal));
                                } else if (mes.intValue() == 4) {
                                    evento.setValorAbril((evento.getValorAbril() + vlrTotal));
                                } else if (mes.intValue() == 5) {
                                    evento.setValorMaio((evento.getValorMaio() + vlrTotal));
                                } else if (mes.intValue() == 6) {
                                    evento.setValorJunho((evento.getValorJunho() + vlrTotal));
                                } else if (mes.intValue() == 7) {
                                    evento.setValorJulho((evento.getValorJulho() + vlrTotal));
                                } else if (mes.intValue() == 8) {
                                    evento.setValorAgosto((evento.getValorAgosto() + vlrTotal));
                                } else if (mes.intValue() == 9) {
                                    evento.setValorSetembro((evento.getValorSetembro() + vlrTotal));
                                } else if (mes.intValue() == 10) {
                                    evento.setValorOutubro((evento.getValorOutubro() + vlrTotal));
                                } else if (mes.intValue() == 11) {
                                    evento.setValorNovembro((evento.getValorNovembro() + vlrTotal));
                                } else if (mes.intValue() == 12) {
                                    evento.setValorDezembro((evento.getValorDezembro() + vlrTotal));
                                }
                            } else {
                                if (mes.intValue() == 1) {
                                    evento.setValorJaneiro((evento.getValorJaneiro() + vlrLei));
                                } else if (mes.intValue() == 2) {
                                    evento.setValorFevereiro((evento.getValorFevereiro() + vlrLei));
                                } else if (mes.intValue() == 3) {
                                    evento.setValorMarco((evento.getValorMarco() + vlrLei));
                                } else if (mes.intValue() == 4) {
                                    evento.setValorAbril((evento.getValorAbril() + vlrLei));
                                } else if (mes.intValue() == 5) {
                                    evento.setValorMaio((evento.getValorMaio() + vlrLei));
                                } else if (mes.intValue() == 6) {
                                    evento.setValorJunho((evento.getValorJunho() + vlrLei));
                                } else if (mes.intValue() == 7) {
                                    evento.setValorJulho((evento.getValorJulho() + vlrLei));
                                } else if (mes.intValue() == 8) {
                                    evento.setValorAgosto((evento.getValorAgosto() + vlrLei));
                                } else if (mes.intValue() == 9) {
                                    evento.setValorSetembro((evento.getValorSetembro() + vlrLei));
                                } else if (mes.intValue() == 10) {
                                    evento.setValorOutubro((evento.getValorOutubro() + vlrLei));
                                } else if (mes.intValue() == 11) {
                                    evento.setValorNovembro((evento.getValorNovembro() + vlrLei));
                                } else if (mes.intValue() == 12) {
                                    evento.setValorDezembro((evento.getValorDezembro() + vlrLei));
                                }
                            }
                        }
                    }
                }
                // A fornecedor seen for the first time gets its block here. The name is the
                // fornecedor's upper-cased name, cleaned by ToolString.clearSpecialCharacXML. The
                // lei value goes into createTipoEvento's vlrIrrf slot, so it lands in the event
                // tagged RTIRF.
                if (achou == false) {
                    BlocoBPJDec b = new BlocoBPJDec();
                    b.setCpf(ToolString.refina(nota.getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getCnpj()));
                    b.setNome(ToolString.clearSpecialCharacXML(nota.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome().toUpperCase()));
                    b.setEventos(createTipoEvento(b, vlrLei, vlrTotal, mes));
                    blocoPj.add(b);
                }
            }
            return blocoPj;
        }
        // An empty or null query result gives a new empty list, never null, so callers can iterate
        // without a check.
        return new ArrayList<>();
    }

    /**
     * Works like getNotasFiscaislei10833, but takes every invoice with a positive valorIrrf,
     * without the valorLei10833 condition, and the non-RTRT event accumulates valorIrrf. An
     * invoice with both values positive appears in the results of both methods.
     */
    public List<BlocoBPJDec> getNotasFiscaisIRRF() {
        String hql = " select distinct n from NotaFiscalTerceiros n "
                + " inner join n.valoresNfTerceiros valores "
                + " where  n.empresa.empresaDados.grupoEmpresa "
                + " = :grupoEmpresa "
                + " and  n.dataEntrada between :dataInicial and :dataFinal "
                + " and  valores.valorIrrf > 0 order by n.unidadeFatFornecedor.pessoa.complemento.cnpj";

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setParameter("grupoEmpresa", empresa.getGrupoEmpresa());

        List retorno = q.list();
        if (retorno != null && !retorno.isEmpty()) {
            List<BlocoBPJDec> blocoPj = new ArrayList<>();
            for (Object object : retorno) {
                NotaFiscalTerceiros nota = (NotaFiscalTerceiros) object;
                Date dataEntrada = nota.getDataEntrada();
                Integer mes = ToolDate.monthFromDate(dataEntrada);
                Double vlrTotal = nota.getValoresNfTerceiros().getValorTotal();
                Double vlrIrrf = nota.getValoresNfTerceiros().getValorIrrf();
                boolean achou = false;
                for (BlocoBPJDec b : blocoPj) {
                    System.err.println(ToolString.refina(nota.getUnidadeFatFornecedor().getPessoa().getComplemento().getCnpj()));
                    System.err.println(b.getCpf());
                    if (ToolString.refina(b.getCpf()).equals(ToolString.refina(nota.getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getCnpj()))) {
                        achou = true;
                        for (TipoEventoBlocoBPJDEC evento : b.getEventos()) {
                            if (evento.getTipoEvento().equals("RTRT")) {
                                if (mes.intValue() == 1) {
                                    evento.setValorJaneiro((evento.getValorJaneiro() + vlrTotal));
                                } else if (mes.intValue() == 2) {
                                    evento.setValorFevereiro((evento.getValorFevereiro() + vlrTotal));
                                } else if (mes.intValue() == 3) {
                                    evento.setValorMarco((evento.getValorMarco() + vlrTotal));
                                } else if (mes.intValue() == 4) {
                                    evento.setValorAbril((evento.getValorAbril() + vlrTotal));
                                } else if (mes.intValue() == 5) {
                                    evento.setValorMaio((evento.getValorMaio() + vlrTotal));
                                } else if (mes.intValue() == 6) {
                                    evento.setValorJunho((evento.getValorJunho() + vlrTotal));
                                } else if (mes.intValue() == 7) {
                                    evento.setValorJulho((evento.getValorJulho() + vlrTotal));
                                } else if (mes.intValue() == 8) {
                                    evento.setValorAgosto((evento.getValorAgosto() + vlrTotal));
                                } else if (mes.intValue() == 9) {
                                    evento.setValorSetembro((evento.getValorSetembro() + vlrTotal));
                                } else if (mes.intValue() == 10) {
                                    evento.setValorOutubro((evento.getValorOutubro() + vlrTotal));
                                } else if (mes.intValue() == 11) {
                                    evento.setValorNovembro((evento.getValorNovembro() + vlrTotal));
                                } else if (mes.intValue() == 12) {
                                    evento.setValorDezembro((evento.getValorDezembro() + vlrTotal));
                                }
                            } else {
                                if (mes.intValue() == 1) {
                                    evento.setValorJaneiro((evento.getValorJaneiro() + vlrIrrf));
                                } else if (mes.intValue() == 2) {
                                    evento.setValorFevereiro((evento.getValorFevereiro() + vlrIrrf));
                                } else if (mes.intValue() == 3) {
                                    evento.setValorMarco((evento.getValorMarco() + vlrIrrf));
                                } else if (mes.intValue() == 4) {
                                    evento.setValorAbril((evento.getValorAbril() + vlrIrrf));
                                } else if (mes.intValue() == 5) {
                                    evento.setValorMaio((evento.getValorMaio() + vlrIrrf));
                                } else if (mes.intValue() == 6) {
                                    evento.setValorJunho((evento.getValorJunho() + vlrIrrf));
                                } else if (mes.intValue() == 7) {
                                    evento.setValorJulho((evento.getValorJulho() + vlrIrrf));
                                } else if (mes.intValue() == 8) {
                                    evento.setValorAgosto((evento.getValorAgosto() + vlrIrrf));
                                } else if (mes.intValue() == 9) {
                                    evento.setValorSetembro((evento.getValorSetembro() + vlrIrrf));
                                } else if (mes.intValue() == 10) {
                                    evento.setValorOutubro((evento.getValorOutubro() + vlrIrrf));
                                } else if (mes.intValue() == 11) {
                                    evento.setValorNovembro((evento.getValorNovembro() + vlrIrrf));
                                } else if (mes.intValue() == 12) {
                                    evento.setValorDezembro((evento.getValorDezembro() + vlrIrrf));
                                }
                            }
                        }
                    }
                }
                if (achou == false) {
                    BlocoBPJDec b = new BlocoBPJDec();
                    b.setCpf(ToolString.refina(nota.getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getCnpj()));
                    b.setNome(ToolString.clearSpecialCharacXML(nota.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome().toUpperCase()));
                    // For a new fornecedor, valorIrrf goes to the RTIRF event and valorTotal to
                    // RTRT, both in the invoice's month.
                    b.setEventos(createTipoEvento(b, vlrIrrf, vlrTotal, mes));
                    blocoPj.add(b);
                }
            }
            return blocoPj;
        }
        return new ArrayList<>();
    }

    /**
     * Creates the two events of a new invoice block in a fixed order: RTRT first with vlrTotal,
     * then RTIRF with vlrIrrf, each added to the field for month mes. Later updates find events by
     * tag, not by position.
     */
    private List<TipoEventoBlocoBPJDEC> createTipoEvento(BlocoBPJDec b, Double vlrIrrf, Double vlrTotal, Integer mes) {
        TipoEventoBlocoBPJDEC evento = new TipoEventoBlocoBPJDEC();
        evento.setTipoEvento("RTRT");
        if (mes.intValue() == 1) {
            evento.setValorJaneiro((evento.getValorJaneiro() + vlrTotal));
        } else if (mes.intValue() == 2) {
            evento.setValorFevereiro((evento.getValorFevereiro() + vlrTotal));
        } else if (mes.intValue() == 3) {
            evento.setValorMarco((evento.getValorMarco() + vlrTotal));
        } else if (mes.intValue() == 4) {
            evento.setValorAbril((evento.getValorAbril() + vlrTotal));
        } else if (mes.intValue() == 5) {
            evento.setValorMaio((evento.getValorMaio() + vlrTotal));
        } else if (mes.intValue() == 6) {
            evento.setValorJunho((evento.getValorJunho() + vlrTotal));
        } else if (mes.intValue() == 7) {
            evento.setValorJulho((evento.getValorJulho() + vlrTotal));
        } else if (mes.intValue() == 8) {
            evento.setValorAgosto((evento.getValorAgosto() + vlrTotal));
        } else if (mes.intValue() == 9) {
            evento.setValorSetembro((evento.getValorSetembro() + vlrTotal));
        } else if (mes.intValue() == 10) {
            evento.setValorOutubro((evento.getValorOutubro() + vlrTotal));
        } else if (mes.intValue() == 11) {
            evento.setValorNovembro((evento.getValorNovembro() + vlrTotal));
        } else if (mes.intValue() == 12) {
            evento.setValorDezembro((evento.getValorDezembro() + vlrTotal));
        }

        List<TipoEventoBlocoBPJDEC> tipos = new ArrayList<>();
        tipos.add(evento);

        evento = new TipoEventoBlocoBPJDEC();
        // The variable is reused for the second event. The first event is already held by tipos,
        // so reassigning the variable leaves it unchanged.
        evento.setTipoEvento("RTIRF");
        if (mes.intValue() == 1) {
            evento.setValorJaneiro((evento.getValorJaneiro() + vlrIrrf));
        } else if (mes.intValue() == 2) {
            evento.setValorFevereiro((evento.getValorFevereiro() + vlrIrrf));

        } else if (mes.intValue() == 3) {
            evento.setValorMarco((evento.getValorMarco() + vlrIrrf));

        } else if (mes.intValue() == 4) {
            evento.setValorAbril((evento.getValorAbril() + vlrIrrf));

        } else if (mes.intValue() == 5) {
            evento.setValorMaio((evento.getValorMaio() + vlrIrrf));

        } else if (mes.intValue() == 6) {
            evento.setValorJunho((evento.getValorJunho() + vlrIrrf));

        } else if (mes.intValue() == 7) {
            evento.setValorJulho((evento.getValorJulho() + vlrIrrf));

        } else if (mes.intValue() == 8) {
            evento.setValorAgosto((evento.getValorAgosto() + vlrIrrf));

        } else if (mes.intValue() == 9) {
            evento.setValorSetembro((evento.getValorSetembro() + vlrIrrf));

        } else if (mes.intValue() == 10) {
            evento.setValorOutubro((evento.getValorOutubro() + vlrIrrf));

        } else if (mes.intValue() == 11) {
            evento.setValorNovembro((evento.getValorNovembro() + vlrIrrf));

        } else if (mes.intValue() == 12) {
            evento.setValorDezembro((evento.getValorDezembro() + vlrIrrf));

        }

        tipos.add(evento);
        return tipos;
    }

    /**
     * Builds one BlocoBPFDEC per refined CPF, with a single RTRT event holding the monthly sums of
     * payroll items whose rubric codigo is 1300. The same filters as the first query of
     * baseTributavel apply. Rows come grouped by event kind, payment date, CPF, name and
     * collaborator type, so several rows can fold into one block.
     */
    public List<BlocoBPFDEC> baseParticipacaoLucro() {

        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, i.movimentoFolha.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF, i.movimentoFolha.colaborador.pessoa.nome as NOME, "
                + " i.movimentoFolha.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR"
                + " from ItemMovimentoFolha i"
                + " where i.movimentoFolha.colaborador.tipoColaborador.identificador != :menorAprendiz "
                + " and i.movimentoFolha.colaborador.tipoColaborador.identificador != :estagiario"
                + " and     "
                + " i.movimentoFolha.statusFolha.codigo != :recisao"
                + " and "
                + " i.movimentoFolha.aberturaPeriodo.dataPagamento              "
                + " >= :dataInicial "
                + "and i.movimentoFolha.aberturaPeriodo.dataPagamento              "
                + " <= :dataFinal "
                + "and i.movimentoFolha.empresa.empresaDados.grupoEmpresa           "
                + " = :grupoEmpresa "
                + "and i.itemFeriasFolha = null "
                + " and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro "
                + "and     i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro "
                + "and      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro "
                + "and      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro)"
                + " and  "
                + " i.eventoColaborador.tipoCalculoEvento.esocRubricasFolhaPagamento.codigo "
                + " = :codigoParticipacaoLucro "
                + " group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.movimentoFolha.aberturaPeriodo.dataPagamento, i.movimentoFolha.colaborador.pessoa.complemento.cnpj, "
                + " i.movimentoFolha.colaborador.pessoa.nome, "
                + " i.movimentoFolha.colaborador.tipoColaborador.identificador";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        q.setParameter("menorAprendiz", EnumConstTipoColaborador.MENOR_APRENDIZ.getValue());
        q.setParameter("estagiario", EnumConstTipoColaborador.ESTAGIARIO.getValue());
        q.setParameter("recisao", EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue());
        q.setParameter("codigoParticipacaoLucro", 1300L);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List<Map> lista = q.list();
        List<BlocoBPFDEC> ret = new LinkedList<>();
        for (Map h : lista) {
            Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
            // The month comes from the payment date, not from the period, and it selects which
            // monthly field receives the row.
            Integer mes = ToolDate.monthFromDate(dataPagamento);
            Short tipoEvento = ((Short) h.get("TIPO_EVENTO"));
            Double valor = ((Double) h.get("VALOR"));
            String cpf = (String) h.get("CPF");
            Long tipoColaborador = (Long) h.get("TIPO_COLABORADOR");
            String nome = (String) h.get("NOME");
            // The value is negated before the search, so both the new-block path and the
            // existing-block path receive the signed amount. Example: a desconto row of 300
            // arrives as -300.
            if (!tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                valor = -valor;
            }
            boolean achou = false;
            // A provento adds its value and any other event type subtracts it. The value goes into
            // the month of the payment date on every event already on the block, and
            // createTipoEventoLucro only ever creates one.
            for (BlocoBPFDEC bb : ret) {
                // Blocks store the refined CPF, so the row's CPF is refined before the comparison.
                // Collaborator type is not checked, so rows for one CPF under two types share a
                // block.
                if (bb.getCpf().equals(ToolString.refina(cpf))) {
                    for (TipoEventoBlocoBPFDEC evento : bb.getEventos()) {
                        if (mes.intValue() == 1) {
                            evento.setValorJaneiro((evento.getValorJaneiro() + valor));
                        } else if (mes.intValue() == 2) {
                            evento.setValorFevereiro((evento.getValorFevereiro() + valor));
                        } else if (mes.intValue() == 3) {
                            evento.setValorMarco((evento.getValorMarco() + valor));
                        } else if (mes.intValue() == 4) {
                            evento.setValorAbril((evento.getValorAbril() + valor));
                        } else if (mes.intValue() == 5) {
                            evento.setValorMaio((evento.getValorMaio() + valor));
                        } else if (mes.intValue() == 6) {
                            evento.setValorJunho((evento.getValorJunho() + valor));
                        } else if (mes.intValue() == 7) {
                            evento.setValorJulho((evento.getValorJulho() + valor));
                        } else if (mes.intValue() == 8) {
                            evento.setValorAgosto((evento.getValorAgosto() + valor));
                        } else if (mes.intValue() == 9) {
                            evento.setValorSetembro((evento.getValorSetembro() + valor));
                        } else if (mes.intValue() == 10) {
                            evento.setValorOutubro((evento.getValorOutubro() + valor));
                        } else if (mes.intValue() == 11) {
                            evento.setValorNovembro((evento.getValorNovembro() + valor));
                        } else if (mes.intValue() == 12) {
                            evento.setValorDezembro((evento.getValorDezembro() + valor));
                        }
                    }
                    achou = true;
                }
            }
            // The first row for a CPF creates the block and takes its name from that row. Later
            // rows with a different spelling of the name keep the first one.
            if (!achou) {
                BlocoBPFDEC b = new BlocoBPFDEC();
                b.setCpf(ToolString.refina(cpf));
                b.setNome(ToolString.clearSpecialCharacXML(nome.toUpperCase()));
                b.setEventos(createTipoEventoLucro(b, valor, mes));
                ret.add(b);
            }
        }
        return ret;
    }

    /**
     * Creates the single RTRT event of a new block, with vlrTotal added to the field for month
     * mes. Only the numbers 1 to 12 reach a field.
     */
    private List<TipoEventoBlocoBPFDEC> createTipoEventoLucro(BlocoBPFDEC b, Double vlrTotal, Integer mes) {
        TipoEventoBlocoBPFDEC evento = new TipoEventoBlocoBPFDEC();
        evento.setTipoEvento("RTRT");
        if (mes.intValue() == 1) {
            evento.setValorJaneiro((evento.getValorJaneiro() + vlrTotal));
        } else if (mes.intValue() == 2) {
            evento.setValorFevereiro((evento.getValorFevereiro() + vlrTotal));
        } else if (mes.intValue() == 3) {
            evento.setValorMarco((evento.getValorMarco() + vlrTotal));
        } else if (mes.intValue() == 4) {
            evento.setValorAbril((evento.getValorAbril() + vlrTotal));
        } else if (mes.intValue() == 5) {
            evento.setValorMaio((evento.getValorMaio() + vlrTotal));
        } else if (mes.intValue() == 6) {
            evento.setValorJunho((evento.getValorJunho() + vlrTotal));
        } else if (mes.intValue() == 7) {
            evento.setValorJulho((evento.getValorJulho() + vlrTotal));
        } else if (mes.intValue() == 8) {
            evento.setValorAgosto((evento.getValorAgosto() + vlrTotal));
        } else if (mes.intValue() == 9) {
            evento.setValorSetembro((evento.getValorSetembro() + vlrTotal));
        } else if (mes.intValue() == 10) {
            evento.setValorOutubro((evento.getValorOutubro() + vlrTotal));
        } else if (mes.intValue() == 11) {
            evento.setValorNovembro((evento.getValorNovembro() + vlrTotal));
        } else if (mes.intValue() == 12) {
            evento.setValorDezembro((evento.getValorDezembro() + vlrTotal));
        }

        List<TipoEventoBlocoBPFDEC> tipos = new ArrayList<>();
        tipos.add(evento);
        return tipos;
    }

}
