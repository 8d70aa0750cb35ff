/*
 * Collects the payroll, vacation, rescission and third-party invoice figures for one company group
 * and one date window, running Hibernate HQL queries on the session from CoreBdUtil. getDados runs
 * five independent builders and packs their lists into one DirfDados. The invoice builders and the
 * profit-sharing builder are public and are called on their own. Every builder reads only the
 * final window dates and the company fixed at construction, so they can run in any order and each
 * returns a fresh list. Query rows arrive as alias maps and are merged in memory by CPF, payment
 * date and collaborator type, with provento events added and other event types subtracted.
 */
package mentor.service.impl.dirf.util.versao2021;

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
 * Keeps no mutable state between calls: each method opens its queries, builds a new list from the
 * rows and returns it, so the same instance can be asked for its data more than once.
 */
public class ArquivoDirfConsultas {

    /**
     * Inclusive lower bound of the window; the queries compare against it with >= or between.
     */
    private final Date dataInicial;
    /**
     * Inclusive upper bound of the window, compared with <= or between in every query.
     */
    private final Date dataFinal;
    private final EmpresaRh empresaRh;
    /**
     * Only its group is ever read. Every query filters on empresaDados.grupoEmpresa, so rows from
     * any company of that group are gathered, not only from this company.
     */
    private final Empresa empresa;

    /**
     * empresaRh must not be null, because its company is read at once. All four fields are final,
     * so the window and the company cannot change after construction.
     */
    ArquivoDirfConsultas(Date dataInicial, Date dataFinal, EmpresaRh empresaRh) {
        this.dataInicial = dataInicial;
        this.dataFinal = dataFinal;
        this.empresaRh = empresaRh;
        this.empresa = empresaRh.getEmpresa();
    }

    /**
     * Each setter receives a list from its own builder, and no builder reads another's result.
     * Reordering these calls therefore changes only the order in which queries run, not the
     * values.
     */
    public DirfDados getDados() {

        DirfDados dados = new DirfDados();
        dados.setTiposEventos(this.getTipoEventosDirf());
        dados.setValoresINSS(this.getValoresInss());
        dados.setValoresIRRF(this.getValoresIrrf());
        dados.setDependentes(this.getDependentes());
        dados.setColaboradores(this.getColaboradores());

        return dados;

    }

    /**
     * Loads the DIRF event types that have at least one DeParaTipoEventoDirf mapping and whose
     * code is one of the twenty-five bound below. For each such type it builds four value lists.
     */
    private List<DifTipoEventosRemPeriodo> getTipoEventosDirf() {

        Session s = CoreBdUtil.getInstance().getSession();
        // Each code has its own named parameter joined by OR. Adding a code means adding both a
        // cod placeholder here and a matching setString below, because Hibernate refuses to run a
        // query with an unbound named parameter. distinct keeps a type once even when many mapping
        // rows point to it.
        String hql = " select distinct r.tipoEventoDirf "
                + " from DeParaTipoEventoDirf r "
                + " where "
                + " (r.tipoEventoDirf.codigo = :cod1 "
                + " or "
                + " r.tipoEventoDirf.codigo = :cod2 "
                + " or "
                + " r.tipoEventoDirf.codigo = :cod3 "
                + " or "
                + " r.tipoEventoDirf.codigo = :cod4 "
                + " or "
                + " r.tipoEventoDirf.codigo = :cod5 "
                + " or "
                + " r.tipoEventoDirf.codigo = :cod6 "
                + " or "
                + " r.tipoEventoDirf.codigo = :cod7 "
                + " or "
                + " r.tipoEventoDirf.codigo = :cod8 "
                + " or "
                + " r.tipoEventoDirf.codigo = :cod9 "
                + " or "
                + " r.tipoEventoDirf.codigo = :cod10"
                + " or "
                + " r.tipoEventoDirf.codigo = :cod11"
                + " or "
                + " r.tipoEventoDirf.codigo = :cod12"
                + " or "
                + " r.tipoEventoDirf.codigo = :cod13"
                + " or "
                + " r.tipoEventoDirf.codigo = :cod14"
                + " or "
                + " r.tipoEventoDirf.codigo = :cod15"
                + " or "
                + " r.tipoEventoDirf.codigo = :cod16"
                + " or "
                + " r.tipoEventoDirf.codigo = :cod17"
                + " or "
                + " r.tipoEventoDirf.codigo = :cod18"
                + " or "
                + " r.tipoEventoDirf.codigo = :cod19"
                + " or "
                + " r.tipoEventoDirf.codigo = :cod20"
                + " or "
                + " r.tipoEventoDirf.codigo = :cod21"
                + " or "
                + " r.tipoEventoDirf.codigo = :cod22"
                + " or "
                + " r.tipoEventoDirf.codigo = :cod23"
                + " or "
                + " r.tipoEventoDirf.codigo = :cod24"
                + " or "
                + " r.tipoEventoDirf.codigo = :cod25)";

        // The codes are bound as plain strings in the same numbered order as the placeholders; the
        // order matters only in that each name must match.
        Query q = s.createQuery(hql);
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

        // Each type found triggers seven more queries: three in baseTributavel, one in
        // getOutrosValoresIndenizatorios, one in outrasBasesDirf and two in
        // getRemuneracoes13SalarioFinal. With 10 types that makes 70 queries after this one.
        List<TipoEventoDirf> ret = q.list();
        List<DifTipoEventosRemPeriodo> tiposRem = new LinkedList<>();
        for (TipoEventoDirf tipoEventoDirf : ret) {
            DifTipoEventosRemPeriodo aux = new DifTipoEventosRemPeriodo();
            List<DirfRemuneracoesPeriodo> basesTrib = baseTributavel(tipoEventoDirf);
            List<DirfRemuneracoesPeriodo> valoresIndenizatorios = getOutrosValoresIndenizatorios(tipoEventoDirf);
            List<DirfRemuneracoesPeriodo> outrasBases = outrasBasesDirf(tipoEventoDirf);
            List<DirfRemuneracoesPeriodo> rem13 = getRemuneracoes13SalarioFinal(tipoEventoDirf);

            // All four lists are set even when empty, so every type returned by the query yields
            // exactly one DifTipoEventosRemPeriodo.
            aux.setBasesTrib(basesTrib);
            aux.setValoresIndenizatorios(valoresIndenizatorios);
            aux.setOutrasBases(outrasBases);
            aux.setTipoEventoDirf(tipoEventoDirf);
            aux.setValores13(rem13);

            tiposRem.add(aux);
        }

        return tiposRem;

    }

    /**
     * Sums item values for events mapped to the given DIRF type, per event sign, payment date, CPF
     * and collaborator type. Unlike baseTributavel, it applies no collaborator-type, folha-status
     * or vacation-link filter.
     */
    private List<DirfRemuneracoesPeriodo> outrasBasesDirf(TipoEventoDirf tipoEventoDirf) {

        Session s = CoreBdUtil.getInstance().getSession();
        // An item is kept only when neither its period's calculation type nor its event's own
        // calculation type is 13th salary or 13th advance. Checking both means an item is dropped
        // if either side carries one of those types. Grouping by tipoEvento splits provento and
        // non-provento sums into separate rows.
        String hql = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.movimentoFolha.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, "
                + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF, "
                + " i.movimentoFolha.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from ItemMovimentoFolha i"
                + " where "
                + "     i.movimentoFolha.aberturaPeriodo.dataPagamento              "
                + " >= :dataInicial and i.movimentoFolha.aberturaPeriodo.dataPagamento              "
                + " <= :dataFinal and i.movimentoFolha.empresa.empresaDados.grupoEmpresa            = :grupoEmpresa "
                + "and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro "
                + "     and "
                + "     i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro "
                + "     and "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro "
                + "      and "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro) "
                + "and (i.eventoColaborador.tipoCalculoEvento.evento               "
                + " in           "
                + " (select d.evento        "
                + " from DeParaTipoEventoDirf d       "
                + " where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, "
                + " i.movimentoFolha.aberturaPeriodo.dataPagamento, "
                + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj, "
                + " i.movimentoFolha.colaborador.tipoColaborador.identificador";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        // The filter is on the group of the company captured at construction, never on that
        // company alone.
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        // These two codes are bound the same way in every query here that leaves out 13th salary,
        // so a change to one query's exclusion should be mirrored in the others.
        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        q.setEntity("tipoEventoDirf", tipoEventoDirf);
        // The transformer turns each row into a map keyed by the select aliases. That is why the
        // loop reads VALOR, TIPO_EVENTO and the rest by name, and renaming an alias means changing
        // the matching get call.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> lista = q.list();

        List<DirfRemuneracoesPeriodo> ret = new LinkedList<>();
        // Each row becomes its own entry with no merge. A CPF with a provento sum of 1000 and a
        // non-provento sum of 200 on the same date therefore yields two entries, +1000 and -200,
        // not one entry of 800.
        for (Map h : lista) {

            DirfRemuneracoesPeriodo rem = new DirfRemuneracoesPeriodo();
            ret.add(rem);
            Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
            Short tipoEvento = (Short) h.get("TIPO_EVENTO");
            // The casts follow the result types the code expects: the sum as Double, the
            // collaborator type identifier as Long and the event type as Short. A row with another
            // runtime type fails here with ClassCastException.
            Double valor = (Double) h.get("VALOR");
            String cpf = (String) h.get("CPF");
            Long tipoColaborador = (Long) h.get("TIPO_COLABORADOR");

            rem.setCpf(cpf);
            rem.setDataPagamento(dataPagamento);
            rem.setTipoColaborador(tipoColaborador);

            // A new entry starts from its default value. The row's sum is added to it when the
            // event type equals the provento constant, and subtracted in every other case.
            if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                rem.setValor(rem.getValor() + valor);
            } else {
                rem.setValor(rem.getValor() - valor);
            }
        }

        return ret;
    }

    /**
     * Builds the taxable base for one DIRF type from three sources merged into one list keyed by
     * CPF, payment date and collaborator type: regular payroll items, vacation items dated by the
     * vacation's payment date, and rescission items dated by the rescission's payment date. A
     * later source with the same key adds to the entry an earlier source created.
     */
    private List<DirfRemuneracoesPeriodo> baseTributavel(TipoEventoDirf tipoEventoDirf) {

        Session s = CoreBdUtil.getInstance().getSession();
        // Regular payroll only. It excludes the MENOR_APRENDIZ and ESTAGIARIO collaborator types,
        // folha statuses whose code equals the rescission calculation value, and items with a
        // vacation link, which the second query reaches through itemFeriasFolha. It also excludes
        // 13th salary and 13th advance on both the period and the event.
        String hql = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.movimentoFolha.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, "
                + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF,"
                + " i.movimentoFolha.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR"
                + " from ItemMovimentoFolha i"
                + " where i.movimentoFolha.colaborador.tipoColaborador.identificador != :menorAprendiz "
                + " and i.movimentoFolha.colaborador.tipoColaborador.identificador != :estagiario"
                + " and "
                +     " i.movimentoFolha.statusFolha.codigo != :recisao"
                + " and "
                + "  i.movimentoFolha.aberturaPeriodo.dataPagamento              "
                + " >= :dataInicial and i.movimentoFolha.aberturaPeriodo.dataPagamento              "
                + " <= :dataFinal and i.movimentoFolha.empresa.empresaDados.grupoEmpresa            = :grupoEmpresa"
                + " and i.itemFeriasFolha = null "
                + " and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro"
                + "     and"
                + "     i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro"
                + "     and "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro"
                + "      and "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro) "
                + "and (i.eventoColaborador.tipoCalculoEvento.evento               "
                + " in           "
                + " (select d.evento        "
                + " from DeParaTipoEventoDirf d       "
                + " where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by   i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento,   i.movimentoFolha.aberturaPeriodo.dataPagamento,   i.movimentoFolha.colaborador.pessoa.complemento.cnpj, i.movimentoFolha.colaborador.tipoColaborador.identificador";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        q.setEntity("tipoEventoDirf", tipoEventoDirf);
        // These enum values go through setParameter, which leaves the type to Hibernate, while the
        // 13th-salary codes above are bound explicitly as short.
        q.setParameter("menorAprendiz", EnumConstTipoColaborador.MENOR_APRENDIZ.getValue());
        q.setParameter("estagiario", EnumConstTipoColaborador.ESTAGIARIO.getValue());
        q.setParameter("recisao", EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue());
        
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> lista = q.list();

        List<DirfRemuneracoesPeriodo> ret = new LinkedList<>();
        // Merging starts on an empty list, so after this loop each key holds the signed payroll
        // total of this first source.
        for (Map h : lista) {
            buildAndSetMapRemPeriodo(h, ret);
        }

        // Valores de férias, pela data de pagamento das férias
        s = CoreBdUtil.getInstance().getSession();
        // This query sums the item values per type, date, CPF and collaborator type.
        hql = " select sum(i.itemFeriasFolha.itemFerias.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.itemFeriasFolha.itemFerias.ferias.dataPagamento as DATA_PAGAMENTO, "
                + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF, "
                + " i.movimentoFolha.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from ItemMovimentoFolha i"
                + " where"
                + "  (i.movimentoFolha.empresa.empresaDados.grupoEmpresa = :grupoEmpresa and i.itemFeriasFolha.itemFerias.ferias.dataPagamento between :dataInicial and :dataFinal)"
                + " and (i.itemFeriasFolha.itemFerias.eventoColaborador.tipoCalculoEvento.evento               "
                + " in           "
                + " (select d.evento        "
                + " from DeParaTipoEventoDirf d       "
                + " where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.itemFeriasFolha.itemFerias.ferias.dataPagamento , "
                + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj ,"
                + " i.movimentoFolha.colaborador.tipoColaborador.identificador ";

        // The vacation query sums the vacation item values and takes the event mapping from the
        // vacation item's own event. The sign still comes from the folha item's event type. It
        // binds no 13th-salary or collaborator-type filter.
        q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setEntity("tipoEventoDirf", tipoEventoDirf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        lista = q.list();
        // A vacation row whose CPF, vacation payment date and collaborator type match a payroll
        // entry adds to it. For example, payroll of 3000 plus vacation of 1200 paid on the same
        // date gives 4200, while vacation paid on another date becomes its own entry.
        for (Map h : lista) {
            buildAndSetMapRemPeriodo(h, ret);
        }

        // Rescission items are read from ItemMovimentoRescisao, dated by the rescission's payment
        // date and filtered through the rescission's company group. Only the event's calculation
        // type is checked for 13th salary and 13th advance, and no collaborator type is excluded.
        hql = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.recisao.dataPagamento as DATA_PAGAMENTO,"
                + " i.recisao.colaborador.pessoa.complemento.cnpj as CPF"
                + " , i.recisao.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from ItemMovimentoRescisao i "
                + " where  "
                + " i.recisao.dataPagamento between :dataInicial and :dataFinal  "
                + "and i.recisao.empresa.empresaDados.grupoEmpresa   = :grupoEmpresa"
                + " and (       i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro"
                + "       and"
                + "       i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro) "
                + "and (i.eventoColaborador.tipoCalculoEvento.evento               "
                + " in           "
                + " (select d.evento        "
                + " from DeParaTipoEventoDirf d       "
                + " where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by   i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.recisao.dataPagamento, i.recisao.colaborador.pessoa.complemento.cnpj, i.recisao.colaborador.tipoColaborador.identificador ";

        // This third query gets its own Query object, and every parameter it names is bound again
        // below.
        Query q1 = s.createQuery(hql);
        q1.setDate("dataInicial", dataInicial);
        q1.setDate("dataFinal", dataFinal);
        q1.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q1.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q1.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        q1.setEntity("tipoEventoDirf", tipoEventoDirf);
        q1.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        lista = q1.list();
        // Rescission rows merge on the same key. A rescission paid on a date that also carries
        // payroll for the CPF and type adds to that entry instead of opening a new one.
        for (Map h : lista) {
            buildAndSetMapRemPeriodo(h, ret);
        }
        return ret;
    }

    /**
     * For each payroll item linked to a rescission item, reads the linked rescission item's value,
     * dated by the rescission's payment date. The DIRF mapping is checked on the rescission item's
     * event, while the sign comes from the payroll item's event type.
     */
    private List<DirfRemuneracoesPeriodo> getOutrosValoresIndenizatorios(TipoEventoDirf tipoEventoFirf) {

        // There is no sum and no group by, so one entry is produced per matching payroll item. Two
        // items of the same CPF and date stay as separate entries.
        String hql = " select i.itemMovRescisao.valor as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.itemMovRescisao.recisao.dataPagamento as DATA_PAGAMENTO,"
                + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF,"
                + " i.movimentoFolha.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR"
                + " from ItemMovimentoFolha i"
                + " where "
                + "  (i.movimentoFolha.empresa.empresaDados.grupoEmpresa = :grupoEmpresa and i.itemMovRescisao.recisao.dataPagamento between :dataInicial and :dataFinal)"
                + " and (i.itemMovRescisao.eventoColaborador.tipoCalculoEvento.evento               "
                + " in           "
                + " (select d.evento        "
                + " from DeParaTipoEventoDirf d       "
                + " where d.tipoEventoDirf = :tipoEventoDirf)) ";

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        // The group and the type are bound with setParameter here, leaving Hibernate to infer the
        // entity types that the other methods pass through setEntity.
        q.setParameter("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setParameter("tipoEventoDirf", tipoEventoFirf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List<Map> lista = q.list();

        List<DirfRemuneracoesPeriodo> ret = new LinkedList<>();

        // Each row becomes its own unmerged, signed entry, in the same way as in outrasBasesDirf.
        for (Map h : lista) {

            DirfRemuneracoesPeriodo rem = new DirfRemuneracoesPeriodo();
            ret.add(rem);
            Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
            Short tipoEvento = (Short) h.get("TIPO_EVENTO");
            Double valor = (Double) h.get("VALOR");
            String cpf = (String) h.get("CPF");
            Long tipoColaborador = (Long) h.get("TIPO_COLABORADOR");

            rem.setCpf(cpf);
            rem.setTipoColaborador(tipoColaborador);
            rem.setDataPagamento(dataPagamento);

            if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                rem.setValor(rem.getValor() + valor);
            } else {
                rem.setValor(rem.getValor() - valor);
            }
        }

        return ret;
    }

    /**
     * Gathers 13th-salary amounts for one DIRF type from two queries. Neither query selects a
     * payment date, so DATA_PAGAMENTO is null in every row. buildAndSetMapRemPeriodo then matches
     * null against null, which leaves one entry per CPF and collaborator type, each with a null
     * date.
     */
    private List<DirfRemuneracoesPeriodo> getRemuneracoes13SalarioFinal(TipoEventoDirf tipoEventoDirf) {

        Session s = CoreBdUtil.getInstance().getSession();
        // A row passes when its period's payment date lies in the window, its company belongs to
        // the group, its period or its event has the 13th-salary calculation type, and its event
        // maps to the DIRF type. The 13th advance code is not bound in this query.
        String hql = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF , i.movimentoFolha.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from ItemMovimentoFolha i"
                + " where"
                + "     ((" + " (i.movimentoFolha.colaborador.dataDemissao is null or i.movimentoFolha.colaborador.dataDemissao > :dataFinal ) "
                + " and  "
                + "  (i.movimentoFolha.aberturaPeriodo.dataPagamento              "
                + " >= :dataInicial and i.movimentoFolha.aberturaPeriodo.dataPagamento              "
                + " <= :dataFinal and i.movimentoFolha.empresa.empresaDados.grupoEmpresa          = :grupoEmpresa and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :decTerceiro"
                + " or "
                + " i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha = :decTerceiro"
                + "          ))) "
                + " or "
                + "    (i.movimentoFolha.aberturaPeriodo.dataPagamento              "
                + " >= :dataInicial and i.movimentoFolha.aberturaPeriodo.dataPagamento              "
                + " <= :dataFinal and i.movimentoFolha.empresa.empresaDados.grupoEmpresa          = :grupoEmpresa and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :decTerceiro"
                + " or "
                + " i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha = :decTerceiro"
                + "          ))) and (i.eventoColaborador.tipoCalculoEvento.evento               "
                + " in           "
                + " (select d.evento        "
                + " from DeParaTipoEventoDirf d       "
                + " where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by  "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.movimentoFolha.colaborador.pessoa.complemento.cnpj , i.movimentoFolha.colaborador.tipoColaborador.identificador  ";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setEntity("tipoEventoDirf", tipoEventoDirf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        // Rows are grouped by event sign, CPF and collaborator type only, without the date, which
        // is what lets the whole year collapse into one row per sign.
        List<Map> lista = q.list();

        List<DirfRemuneracoesPeriodo> ret = new LinkedList<>();

        // A CPF's provento sum and its non-provento sum arrive as two rows and net into one entry:
        // a provento of 2000 and a non-provento of 150 give 1850.
        for (Map h : lista) {
            buildAndSetMapRemPeriodo(h, ret);
        }

        Session s1 = CoreBdUtil.getInstance().getSession();
        // The second query catches events whose own calculation type is the complementary-13th
        // code. It selects periods whose start date, dataInicio, lies in the window, not their
        // payment date.
        String hql1 = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF, i.movimentoFolha.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from ItemMovimentoFolha i"
                + " where "
                + " i.movimentoFolha.aberturaPeriodo.dataInicio              "
                + " >= :dataInicial and i.movimentoFolha.aberturaPeriodo.dataInicio              "
                + " <= :dataFinal and i.movimentoFolha.empresa.empresaDados.grupoEmpresa          = :grupoEmpresa and (i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha = :compDec )"
                + " and (i.eventoColaborador.tipoCalculoEvento.evento               "
                + " in           "
                + " (select d.evento        "
                + " from DeParaTipoEventoDirf d       "
                + " where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.movimentoFolha.colaborador.pessoa.complemento.cnpj, i.movimentoFolha.colaborador.tipoColaborador.identificador";

        Query q1 = s1.createQuery(hql1);
        q1.setDate("dataInicial", dataInicial);
        q1.setDate("dataFinal", dataFinal);
        q1.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q1.setShort("compDec", EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR_DEC.getValue());
        q1.setEntity("tipoEventoDirf", tipoEventoDirf);
        q1.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        lista = q1.list();
        // Complementary rows fall on the same null-date entry for the CPF and type that the first
        // query used, and add to or subtract from its total.
        for (Map h : lista) {
            buildAndSetMapRemPeriodo(h, ret);
        }
        return ret;
    }

    /**
     * Finds the entry in ret with the row's CPF, payment date and collaborator type, appending a
     * new one when none matches, then adds the row's value for a provento or subtracts it
     * otherwise. Objects.equals lets null keys match null keys. The scan is linear, so merging n
     * rows costs on the order of n squared comparisons.
     */
    private void buildAndSetMapRemPeriodo(Map h, List<DirfRemuneracoesPeriodo> ret) {

        Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
        Short tipoEvento = (Short) h.get("TIPO_EVENTO");
        // TIPO_EVENTO and VALOR must not be null: a null event type fails at the equals call
        // below, and a null value fails when it is unboxed for the sum.
        Double valor = (Double) h.get("VALOR");
        String cpf = (String) h.get("CPF");
        Long tipoColaborador = (Long) h.get("TIPO_COLABORADOR");
        
        Optional<DirfRemuneracoesPeriodo> found = ret.stream()
                .filter(i -> Objects.equals(i.getCpf(), cpf)
                        && Objects.equals(i.getDataPagamento(), dataPagamento) 
                        && Objects.equals(i.getTipoColaborador(), tipoColaborador))
                .findFirst();

        DirfRemuneracoesPeriodo rem;
        if (found.isPresent()) {
            rem = found.get();
        } else {
            rem = new DirfRemuneracoesPeriodo();
            ret.add(rem);
        }
        
        // On a found entry these setters write the same key values again; on a new entry they set
        // the key that later rows are matched against.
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
     * Builds IRRF entries in four passes over one list: salary IRRF from payroll, 13th-salary IRRF
     * from payroll, vacation IRRF, then rescission IRRF. Later passes add to or set values on
     * entries from earlier passes, and the match key differs by pass, so the order of the passes
     * shapes the result.
     */
    private List<DirfValoresIRRFPer> getValoresIrrf() {

        Session s = CoreBdUtil.getInstance().getSession();
        // Payroll rows whose folha status code equals the rescission calculation value are left
        // out. Rescission IRRF is read in the fourth pass from Recisao.
        String hql = " select sum(m.vrIrrfSalario) as VR_IRRF, "
                + "m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, "
                + "m.colaborador.pessoa.complemento.cnpj as CPF, "
                + "m.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from MovimentoFolha m "
                + " where "
                + " m.statusFolha.codigo != :recisao "
                + " and"
                + "  m.aberturaPeriodo.dataPagamento              >= :dataInicial and m.aberturaPeriodo.dataPagamento              <= :dataFinal and m.empresa.empresaDados.grupoEmpresa           = :grupoEmpresa"
                + " group by m.aberturaPeriodo.dataPagamento, m.colaborador.pessoa.complemento.cnpj,m.colaborador.tipoColaborador.identificador ";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("recisao", EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue());
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> lista = q.list();

        List<DirfValoresIRRFPer> ret = new LinkedList<>();
        // Every row becomes a new entry, because the query already groups by date, CPF and
        // collaborator type. The 13th field starts at zero so the next pass can add to it.
        for (Map map : lista) {
            String cpf = (String) map.get("CPF");
            Double vrIR = (Double) map.get("VR_IRRF");
            Date dataPag = (Date) map.get("DATA_PAGAMENTO");
            Long tipoColaborador = (Long) map.get("TIPO_COLABORADOR");

            DirfValoresIRRFPer rem = new DirfValoresIRRFPer();
            rem.setCpf(cpf);
            rem.setValorIRRF(vrIR);
            rem.setValorIRRF13(0d);
            rem.setTipoColaborador(tipoColaborador);
            rem.setDataPagamento(dataPag);
            ret.add(rem);
        }
        // Amounts are summed, and vrIrrf13Sal sits in the group by, so each distinct amount per CPF and
        // date comes back as its own row. When tipoFolha is 2 the payment date must fall in the
        // window. For any other tipoFolha the whole period, from dataInicio to dataFinal, must lie
        // inside the window.
        String hql13 = " select  sum(m.vrIrrf13Sal) as VR_IRRF_13SAL, "
                + "m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, "
                + "m.colaborador.pessoa.complemento.cnpj as CPF, "
                + "m.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from MovimentoFolha m "
                + " where "
                + " m.statusFolha.codigo != :recisao and ("
                + " (m.aberturaPeriodo.tipoCalculo.tipoFolha = 2 and m.aberturaPeriodo.dataPagamento              >= :dataInicial and m.aberturaPeriodo.dataPagamento              <= :dataFinal )"
                + " "
                + " or "
                + " "
                + " (m.aberturaPeriodo.tipoCalculo.tipoFolha != 2 and m.aberturaPeriodo.dataInicio              >= :dataInicial and m.aberturaPeriodo.dataFinal              <= :dataFinal )"
                + ") and m.empresa.empresaDados.grupoEmpresa           = :grupoEmpresa"
                + " group by m.aberturaPeriodo.dataPagamento, m.colaborador.pessoa.complemento.cnpj,m.colaborador.tipoColaborador.identificador ,m.vrIrrf13Sal";

        // The 13th-salary query reuses the session and the q variable. Because the query object is
        // new, every parameter must be bound again.
        q = s.createQuery(hql13);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("recisao", EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue());
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> lista13 = q.list();

        for (Map map : lista13) {
            String cpf = (String) map.get("CPF");
            if (cpf.equals("12345678900")) {
                System.out.println("");
            }
            Double vrIR13 = (Double) map.get("VR_IRRF_13SAL");
            Date dataPag = (Date) map.get("DATA_PAGAMENTO");
            Long tipoColaborador = (Long) map.get("TIPO_COLABORADOR");

            // Unlike the other passes, this one matches on CPF alone and stops at the first hit. A
            // 13th amount is therefore added to that CPF's first entry in list order, whatever
            // that entry's date: with salary entries E1 and E2 for one CPF, a 13th row of 300
            // raises E1 by 300.
            boolean achou = false;
            for (DirfValoresIRRFPer d : ret) {
                if (d.getCpf().equals(cpf)) {
                    d.setValorIRRF13(vrIR13 + d.getValorIRRF13());
                    achou = true;
                    break;
                }
            }
            // Only a CPF with no salary entry gets a new entry here, carrying the 13th amount with
            // this row's date and collaborator type.
            if (!achou) {
                DirfValoresIRRFPer rem = new DirfValoresIRRFPer();
                rem.setCpf(cpf);
                rem.setValorIRRF13(vrIR13);
                rem.setTipoColaborador(tipoColaborador);
                rem.setDataPagamento(dataPag);
                ret.add(rem);
            }

        }
        lista = null;
        // Vacation IRRF is read from FeriasColaborador by the vacation's payment date. The company
        // group is reached through the vacation's periodoFerias, not through a payroll movement.
        hql = " "
                + " select sum(f.vrIrrfFerias) as VR_IRRF, "
                + "f.dataPagamento as DATA_PAGAMENTO, "
                + "f.periodoAqFeriasColab.colaborador.pessoa.complemento.cnpj as CPF "
                + ", f.periodoAqFeriasColab.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from FeriasColaborador f"
                + " where "
                + " "
                + " f.dataPagamento between :dataInicial and :dataFinal "
                + " and "
                + " f.periodoFerias.empresa.empresaDados.grupoEmpresa = :grupoEmpresa"
                + " group by  f.dataPagamento, f.periodoAqFeriasColab.colaborador.pessoa.complemento.cnpj ,  "
                + " f.periodoAqFeriasColab.colaborador.tipoColaborador.identificador ";

        Query q1 = s.createQuery(hql);
        q1.setDate("dataInicial", dataInicial);
        q1.setDate("dataFinal", dataFinal);
        q1.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q1.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        // The result reuses lista, so the earlier list is no longer referenced from here.
        lista = q1.list();
        for (Map map : lista) {

            String cpf = (String) map.get("CPF");
            if (cpf.equals("98765432100")) {
                System.out.println("");
            }

            Double vrIR = (Double) map.get("VR_IRRF");
            Date dataPag = (Date) map.get("DATA_PAGAMENTO");
            Long tipoColaborador = (Long) map.get("TIPO_COLABORADOR");

            // The match is on CPF, date and collaborator type. The query groups on those same
            // three, so each key appears once in this result, and valorIRRFFerias is set below
            // rather than added to.
            Optional<DirfValoresIRRFPer> found = ret.stream()
                    .filter(i -> Objects.equals(i.getCpf(), cpf)
                            && Objects.equals(i.getDataPagamento(), dataPag) 
                            && Objects.equals(i.getTipoColaborador(), tipoColaborador))
                    .findFirst();

            DirfValoresIRRFPer rem;
            if (found.isPresent()) {
                rem = found.get();
            } else {
                rem = new DirfValoresIRRFPer();
                ret.add(rem);
            }

            rem.setCpf(cpf);
            rem.setTipoColaborador(tipoColaborador);
            rem.setValorIRRFFerias(vrIR);
            rem.setDataPagamento(dataPag);

        }
        // For each payment date, CPF and collaborator type, sums the rescission's own IRRF
        // together with its vacation IRRF as one figure, and its 13th IRRF as a second figure.
        hql = " "
                + " select sum(r.vrlIrrf + r.vlrIrrfFerias) as VR_IRRF , "
                + " sum(r.vlrIrrf13) as VR_IRRF_13SAL, "
                + "r.dataPagamento as DATA_PAGAMENTO, "
                + "r.colaborador.pessoa.complemento.cnpj as CPF, "
                + "r.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from Recisao r"
                + " where "
                + "  "
                + " r.dataPagamento between :dataInicial and :dataFinal "
                + ""
                + " and "
                + " r.empresa.empresaDados.grupoEmpresa = :grupoEmpresa"
                + " group by  r.dataPagamento, r.colaborador.pessoa.complemento.cnpj , r.colaborador.tipoColaborador.identificador ";

        Query q2 = s.createQuery(hql);
        q2.setDate("dataInicial", dataInicial);
        q2.setDate("dataFinal", dataFinal);
        q2.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q2.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        lista = q2.list();
        for (Map map : lista) {

            String cpf = (String) map.get("CPF");
            Double vrIR = (Double) map.get("VR_IRRF");
            // vrIRFerias holds the VR_IRRF_13SAL column, the rescission's 13th-salary IRRF sum,
            // and is added to valorIRRF13 below.
            Double vrIRFerias = (Double) map.get("VR_IRRF_13SAL");
            if (vrIRFerias > 0) {
                System.out.println("");
            }
            Date dataPag = (Date) map.get("DATA_PAGAMENTO");
            Long tipoColaborador = (Long) map.get("TIPO_COLABORADOR");

            // Matching on CPF, date and collaborator type means a rescission paid on the same date
            // as a salary row for that CPF joins the salary entry rather than opening its own.
            Optional<DirfValoresIRRFPer> found = ret.stream()
                    .filter(i -> Objects.equals(i.getCpf(), cpf)
                            && Objects.equals(i.getDataPagamento(), dataPag) && Objects.equals(i.getTipoColaborador(), tipoColaborador))
                    .findFirst();

            DirfValoresIRRFPer rem;
            if (found.isPresent()) {
                rem = found.get();
            } else {
                rem = new DirfValoresIRRFPer();
                ret.add(rem);
            }

            rem.setCpf(cpf);
            rem.setTipoColaborador(tipoColaborador);
            // Both totals are added to what earlier passes left. For example, salary IRRF of 150
            // plus rescission IRRF of 90 on the same key gives 240.
            rem.setValorIRRF(rem.getValorIRRF() + vrIR);
            rem.setValorIRRF13(rem.getValorIRRF13() + vrIRFerias);
            rem.setDataPagamento(dataPag);

        }

        return ret;
    }

    /**
     * Builds INSS entries per CPF and payment date from two payroll queries: salary plus vacation
     * INSS first, then 13th-salary INSS. Both are accumulated into the same entries.
     */
    private List<DirfValoresInssPer> getValoresInss() {

        Session s = CoreBdUtil.getInstance().getSession();
        // Unlike the salary IRRF query, this one excludes no folha status, so payroll rows with
        // any status code count here.
        String hql = " select sum(m.vrInssSalario + m.vrInssFerias) as VR_INSS, "
                + " sum(m.vrInss13Sal) as VR_INSS_13SAL, "
                + " m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, "
                + " m.colaborador.pessoa.complemento.cnpj as CPF , "
                + " m.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from MovimentoFolha m"
                + " where "
                + "     m.aberturaPeriodo.dataPagamento              >= :dataInicial and m.aberturaPeriodo.dataPagamento              <= :dataFinal "
                + " and m.empresa.empresaDados.grupoEmpresa           = :grupoEmpresa"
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

            // The match uses CPF and date only, not collaborator type. Two rows that differ only
            // in type merge: INSS of 100 under one type and 50 under another on the same date give
            // one entry of 150, carrying the type of the later row.
            Optional<DirfValoresInssPer> found = ret.stream()
                    .filter(i -> Objects.equals(i.getCpf(), cpf)
                            && Objects.equals(i.getDataPagamento(), dataPag))
                    .findFirst();

            DirfValoresInssPer rem;
            if (found.isPresent()) {
                rem = found.get();
            } else {
                rem = new DirfValoresInssPer();
                ret.add(rem);
            }

            rem.setCpf(cpf);
            rem.setTipoColaborador(tipoColaborador);
            rem.setValorInss(rem.getValorInss() + vrInss);
            rem.setDataPagamento(dataPag);

        }
        // Periods are picked the same way as in the IRRF 13th query: by payment date when
        // tipoFolha is 2, and by whole period otherwise. The query also groups by the amount, so
        // one key can come back as several rows, each summing the movements that share one amount.
        hql = " "
                + " select  sum(m.vrInss13Sal) as VR_INSS_13SAL, "
                + " m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, "
                + " m.colaborador.pessoa.complemento.cnpj as CPF "
                + ", m.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from MovimentoFolha m"
                + " where "
                + " ("
                + "(m.aberturaPeriodo.tipoCalculo.tipoFolha = 2 and m.aberturaPeriodo.dataPagamento              >= :dataInicial and m.aberturaPeriodo.dataPagamento              <= :dataFinal )  "
                + " or "
                + " (m.aberturaPeriodo.tipoCalculo.tipoFolha != 2 and m.aberturaPeriodo.dataInicio              >= :dataInicial and m.aberturaPeriodo.dataFinal              <= :dataFinal )"
                + ") and m.empresa.empresaDados.grupoEmpresa           = :grupoEmpresa "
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

            Optional<DirfValoresInssPer> found = ret.stream()
                    .filter(i -> Objects.equals(i.getCpf(), cpf)
                            && Objects.equals(i.getDataPagamento(), dataPag))
                    .findFirst();

            DirfValoresInssPer rem;
            if (found.isPresent()) {
                rem = found.get();
            } else {
                rem = new DirfValoresInssPer();
                ret.add(rem);
            }

            rem.setCpf(cpf);
            rem.setTipoColaborador(tipoColaborador);
            // Each 13th row adds to valorInss13 of the entry with the same CPF and date. When that
            // date had no salary row, a new entry is created for it.
            rem.setValorInss13(rem.getValorInss13() + vrInss13);
            rem.setDataPagamento(dataPag);

        }
        return ret;
    }

    /**
     * Reads the IRRF dependant count of every payroll movement whose period pays in the window.
     * There is one entry per movement, with no grouping or merge, so a CPF with two movements on
     * one date gets two entries.
     */
    private List<DirfDependentes> getDependentes() {

        Session s = CoreBdUtil.getInstance().getSession();
        // No collaborator-type or status filter applies here, so every collaborator type in the
        // group is included.
        String hql = " select m.nrDepIrrf as NR_DEP_IRRF, m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, m.colaborador.pessoa.complemento.cnpj as CPF"
                + " from MovimentoFolha m"
                + " where "
                + "     m.aberturaPeriodo.dataPagamento              >= :dataInicial and m.aberturaPeriodo.dataPagamento              <= :dataFinal "
                + " and"
                + " m.empresa.empresaDados.grupoEmpresa           = :grupoEmpresa";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> lista = q.list();

        List<DirfDependentes> ret = new LinkedList<>();

        for (Map h : lista) {
            Short nrDepIRRF = (Short) h.get("NR_DEP_IRRF");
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
     * Lists, ordered by CPF, the CPF, name and collaborator type of collaborators of the group
     * outside the MENOR_APRENDIZ and ESTAGIARIO types. A collaborator qualifies if a payroll
     * movement of theirs pays in the window, or if a rescission of theirs pays in the window while
     * their dismissal date is before the window start.
     */
    private List<BlocoBPFDEC> getColaboradores() {

        Session s = CoreBdUtil.getInstance().getSession();
        // distinct applies to the whole triple, so a CPF whose name or type differs between rows
        // appears once per combination. The exists branch still sits inside the join with
        // MovimentoFolha, so a collaborator needs at least one payroll movement in the group to be
        // listed at all.
        String hql = " select distinct c.pessoa.complemento.cnpj as CPF, c.pessoa.nome as NOME_COLABORADOR, "
                + " c.tipoColaborador.identificador as COD_TIPO_COLABORADOR "
                + " from MovimentoFolha m inner join m.colaborador c"
                + " where "
                + " c.tipoColaborador.identificador != :menorAprendiz "
                + " and c.tipoColaborador.identificador != :estagiario"
                + " and "
                + "     ("
                + "(m.aberturaPeriodo.dataPagamento "
                + " >= :dataInicial and m.aberturaPeriodo.dataPagamento "
                + " <= :dataFinal)"
                + " or exists (from Recisao r where r.colaborador = c and r.dataPagamento between :dataInicial and :dataFinal and c.dataDemissao < :dataInicial))"
                + " and m.empresa.empresaDados.grupoEmpresa = :grupoEmpresa  "
                + " order by "
                + " c.pessoa.complemento.cnpj ";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setParameter("menorAprendiz", EnumConstTipoColaborador.MENOR_APRENDIZ.getValue());
        q.setParameter("estagiario", EnumConstTipoColaborador.ESTAGIARIO.getValue());
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        // Rows keep the query's CPF order, and each is mapped one to one onto a BlocoBPFDEC with
        // no merging.
        List<Map> aux = q.list();

        List<BlocoBPFDEC> ret = new LinkedList<>();
        for (Map map : aux) {
            String cpf = (String) map.get("CPF");
            String nome = (String) map.get("NOME_COLABORADOR");
            Long codColab = (Long) map.get("COD_TIPO_COLABORADOR");

            BlocoBPFDEC col = new BlocoBPFDEC();
            col.setCpf(cpf);
            col.setNome(nome);
            col.setTipoColaborador(codColab);
            ret.add(col);
        }
        return ret;
    }

    /**
     * Builds per-supplier blocks from third-party invoices entered in the window whose IRRF and
     * valorLei10833 are both above zero. Each block holds an RTRT event accumulating invoice
     * totals and an RTIRF event accumulating valorLei10833, placed in the month of the entry date.
     */
    public List<BlocoBPJDec> getNotasFiscaislei10833() {

        // The query returns whole NotaFiscalTerceiros entities, and distinct returns each one
        // once. Their amounts are read through getters below instead of being selected as columns.
        String hql = " select distinct n from NotaFiscalTerceiros n "
                + " inner join n.valoresNfTerceiros valores "
                + " where "
                + " n.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " and "
                + " n.dataEntrada between :dataInicial and :dataFinal "
                + " and "
                + " valores.valorIrrf > 0 "
                + " and "
                + " valores.valorLei10833 > 0"
                + " order by n.unidadeFatFornecedor.pessoa.complemento.cnpj";

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setParameter("grupoEmpresa", empresa.getGrupoEmpresa());

        List retorno = q.list();
        // A null or empty result returns a new empty list at once, before any block is built.
        if (retorno == null || retorno.isEmpty()) {
            return new ArrayList<>();
        }

        List<BlocoBPJDec> blocoPj = new ArrayList<>();
        for (Object object : retorno) {
            NotaFiscalTerceiros nota = (NotaFiscalTerceiros) object;
            Date dataEntrada = nota.getDataEntrada();
            // The month drives which monthly field receives the amounts. The branches below handle
            // only 1 to 12, so any other value adds nothing.
            Integer mes = ToolDate.monthFromDate(dataEntrada);
            Double vlrTotal = nota.getValoresNfTerceiros().getValorTotal();
            Double vlrLei = nota.getValoresNfTerceiros().getValorLei10833();

            boolean achou = false;
            // Each existing block is checked in turn. Blocks are created only when no match
            // exists, so at most one block can match a supplier.
            for (BlocoBPJDec b : blocoPj) {
                System.err.println(ToolString.refina(nota.getUnidadeFatFornecedor().getPessoa().getComplemento().getCnpj()));
                System.err.println(b.getCpf());

                // Both sides go through refina, and the block's stored CPF was already refined at
                // creation. The match key is the CNPJ reached through the supplier's person.
                if (ToolString.refina(b.getCpf()).equals(ToolString.refina(nota.getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getCnpj()))) {
                    achou = true;
                    // Within a matching block, the RTRT event takes the invoice total. Every other
                    // event, which here is the RTIRF event built by createTipoEvento, takes
                    // valorLei10833.
                    for (TipoEventoBlocoBPJDEC evento : b.getEventos()) {
                        if (evento.getTipoEvento().equals("RTRT")) {
                            if (mes == 1) {
                                evento.setValorJaneiro(evento.getValorJaneiro() + vlrTotal);
                            } else if (mes == 2) {
                                evento.setValorFevereiro(evento.getValorFevereiro() + vlrTotal);
                            } else if (mes == 3) {
                                evento.setValorMarco(evento.getValorMarco() + vlrTotal);
                            } else if (mes == 4) {
                                evento.setValorAbril(evento.getValorAbril() + vlrTotal);
                            } else if (mes == 5) {
                                evento.setValorMaio(evento.getValorMaio() + vlrTotal);
                            } else if (mes == 6) {
                                evento.setValorJunho(evento.getValorJunho() + vlrTotal);
                            } else if (mes == 7) {
                                evento.setValorJulho(evento.getValorJulho() + vlrTotal);
                            } else if (mes == 8) {
                                evento.setValorAgosto(evento.getValorAgosto() + vlrTotal);
                            } else if (mes == 9) {
                                evento.setValorSetembro(evento.getValorSetembro() + vlrTotal);
                            } else if (mes == 10) {
                                evento.setValorOutubro(evento.getValorOutubro() + vlrTotal);
                            } else if (mes == 11) {
                                evento.setValorNovembro(evento.getValorNovembro() + vlrTotal);
                            } else if (mes == 12) {
                                evento.setValorDezembro(evento.getValorDezembro() + vlrTotal);
                            }
                        } else {
                            if (mes == 1) {
                                evento.setValorJaneiro(evento.getValorJaneiro() + vlrLei);
                            } else if (mes == 2) {
                                evento.setValorFevereiro(evento.getValorFevereiro() + vlrLei);
                            } else if (mes == 3) {
                                evento.setValorMarco(evento.getValorMarco() + vlrLei);
                            } else if (mes == 4) {
                                evento.setValorAbril(evento.getValorAbril() + vlrLei);
                            } else if (mes == 5) {
                                evento.setValorMaio(evento.getValorMaio() + vlrLei);
                            } else if (mes == 6) {
                                evento.setValorJunho(evento.getValorJunho() + vlrLei);
                            } else if (mes == 7) {
                                evento.setValorJulho(evento.getValorJulho() + vlrLei);
                            } else if (mes == 8) {
                                evento.setValorAgosto(evento.getValorAgosto() + vlrLei);
                            } else if (mes == 9) {
                                evento.setValorSetembro(evento.getValorSetembro() + vlrLei);
                            } else if (mes == 10) {
                                evento.setValorOutubro(evento.getValorOutubro() + vlrLei);
                            } else if (mes == 11) {
                                evento.setValorNovembro(evento.getValorNovembro() + vlrLei);
                            } else if (mes == 12) {
                                evento.setValorDezembro(evento.getValorDezembro() + vlrLei);
                            }
                        }
                    }

                }
            }

            // The first invoice of a supplier creates its block: the CNPJ is stored refined, the
            // name is upper-cased and passed through clearSpecialCharacXML, and createTipoEvento
            // seeds both events. For example, totals of 1000 in March and 500 in April with Lei
            // values of 46 and 23 end as RTRT March 1000, April 500, and RTIRF March 46, April 23.
            if (!achou) {
                BlocoBPJDec b = new BlocoBPJDec();
                b.setCpf(ToolString.refina(nota.getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getCnpj()));
                b.setNome(ToolString.clearSpecialCharacXML(nota.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome().toUpperCase()));
                b.setEventos(createTipoEvento(b, vlrLei, vlrTotal, mes));
                blocoPj.add(b);
            }

        }
        return blocoPj;
    }

    /**
     * Same build as getNotasFiscaislei10833, but the invoice filter requires only a positive IRRF
     * value, and the RTIRF event accumulates valorIrrf.
     */
    public List<BlocoBPJDec> getNotasFiscaisIRRF() {

        String hql = " select distinct n from NotaFiscalTerceiros n "
                + " inner join n.valoresNfTerceiros valores "
                + " where "
                + " n.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " and "
                + " n.dataEntrada between :dataInicial and :dataFinal "
                + " and "
                + " valores.valorIrrf > 0 "
                + " order by n.unidadeFatFornecedor.pessoa.complemento.cnpj";

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setParameter("grupoEmpresa", empresa.getGrupoEmpresa());

        List retorno = q.list();
        // A null or empty result again ends early with a new empty list.
        if (retorno == null || retorno.isEmpty()) {
            return new ArrayList<>();
        }

        List<BlocoBPJDec> blocoPj = new ArrayList<>();
        for (Object object : retorno) {
            NotaFiscalTerceiros nota = (NotaFiscalTerceiros) object;
            Date dataEntrada = nota.getDataEntrada();
            // The entry-date month picks the monthly field, and months outside 1 to 12 add
            // nothing.
            Integer mes = ToolDate.monthFromDate(dataEntrada);
            Double vlrTotal = nota.getValoresNfTerceiros().getValorTotal();
            Double vlrIrrf = nota.getValoresNfTerceiros().getValorIrrf();

            boolean achou = false;
            for (BlocoBPJDec b : blocoPj) {
                System.err.println(ToolString.refina(nota.getUnidadeFatFornecedor().getPessoa().getComplemento().getCnpj()));
                System.err.println(b.getCpf());

                // Suppliers match on the refined CNPJ of the supplier's person, the same value
                // stored when the block was created below.
                if (ToolString.refina(b.getCpf()).equals(ToolString.refina(nota.getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getCnpj()))) {
                    achou = true;
                    for (TipoEventoBlocoBPJDEC evento : b.getEventos()) {
                        if (evento.getTipoEvento().equals("RTRT")) {
                            if (mes == 1) {
                                evento.setValorJaneiro(evento.getValorJaneiro() + vlrTotal);
                            } else if (mes == 2) {
                                evento.setValorFevereiro(evento.getValorFevereiro() + vlrTotal);
                            } else if (mes == 3) {
                                evento.setValorMarco(evento.getValorMarco() + vlrTotal);
                            } else if (mes == 4) {
                                evento.setValorAbril(evento.getValorAbril() + vlrTotal);
                            } else if (mes == 5) {
                                evento.setValorMaio(evento.getValorMaio() + vlrTotal);
                            } else if (mes == 6) {
                                evento.setValorJunho(evento.getValorJunho() + vlrTotal);
                            } else if (mes == 7) {
                                evento.setValorJulho(evento.getValorJulho() + vlrTotal);
                            } else if (mes == 8) {
                                evento.setValorAgosto(evento.getValorAgosto() + vlrTotal);
                            } else if (mes == 9) {
                                evento.setValorSetembro(evento.getValorSetembro() + vlrTotal);
                            } else if (mes == 10) {
                                evento.setValorOutubro(evento.getValorOutubro() + vlrTotal);
                            } else if (mes == 11) {
                                evento.setValorNovembro(evento.getValorNovembro() + vlrTotal);
                            } else if (mes == 12) {
                                evento.setValorDezembro(evento.getValorDezembro() + vlrTotal);
                            }
                        } else {
                            // Non-RTRT events of a block, here the RTIRF event, gather valorIrrf
                            // by month.
                            if (mes == 1) {
                                evento.setValorJaneiro(evento.getValorJaneiro() + vlrIrrf);
                            } else if (mes == 2) {
                                evento.setValorFevereiro(evento.getValorFevereiro() + vlrIrrf);
                            } else if (mes == 3) {
                                evento.setValorMarco(evento.getValorMarco() + vlrIrrf);
                            } else if (mes == 4) {
                                evento.setValorAbril(evento.getValorAbril() + vlrIrrf);
                            } else if (mes == 5) {
                                evento.setValorMaio(evento.getValorMaio() + vlrIrrf);
                            } else if (mes == 6) {
                                evento.setValorJunho(evento.getValorJunho() + vlrIrrf);
                            } else if (mes == 7) {
                                evento.setValorJulho(evento.getValorJulho() + vlrIrrf);
                            } else if (mes == 8) {
                                evento.setValorAgosto(evento.getValorAgosto() + vlrIrrf);
                            } else if (mes == 9) {
                                evento.setValorSetembro(evento.getValorSetembro() + vlrIrrf);
                            } else if (mes == 10) {
                                evento.setValorOutubro(evento.getValorOutubro() + vlrIrrf);
                            } else if (mes == 11) {
                                evento.setValorNovembro(evento.getValorNovembro() + vlrIrrf);
                            } else if (mes == 12) {
                                evento.setValorDezembro(evento.getValorDezembro() + vlrIrrf);
                            }
                        }
                    }

                }
            }

            if (!achou) {
                BlocoBPJDec b = new BlocoBPJDec();
                b.setCpf(ToolString.refina(nota.getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getCnpj()));
                b.setNome(ToolString.clearSpecialCharacXML(nota.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome().toUpperCase()));
                // createTipoEvento receives valorIrrf as its IRRF amount, which lands in the RTIRF
                // event.
                b.setEventos(createTipoEvento(b, vlrIrrf, vlrTotal, mes));
                blocoPj.add(b);
            }

        }
        return blocoPj;
    }

    /**
     * Returns a new two-event list for a supplier block: first RTRT holding vlrTotal in the
     * month's field, then RTIRF holding vlrIrrf in the same month. The lei10833 builder passes its
     * valorLei10833 in the vlrIrrf slot. The other eleven months keep whatever a new event starts
     * with.
     */
    private List<TipoEventoBlocoBPJDEC> createTipoEvento(BlocoBPJDec b, Double vlrIrrf, Double vlrTotal, Integer mes) {

        TipoEventoBlocoBPJDEC evento = new TipoEventoBlocoBPJDEC();
        evento.setTipoEvento("RTRT");
        // Adding to the getter's value writes into the single field that matches the month; a
        // month outside 1 to 12 leaves the event untouched.
        if (mes == 1) {
            evento.setValorJaneiro(evento.getValorJaneiro() + vlrTotal);
        } else if (mes == 2) {
            evento.setValorFevereiro(evento.getValorFevereiro() + vlrTotal);
        } else if (mes == 3) {
            evento.setValorMarco(evento.getValorMarco() + vlrTotal);
        } else if (mes == 4) {
            evento.setValorAbril(evento.getValorAbril() + vlrTotal);
        } else if (mes == 5) {
            evento.setValorMaio(evento.getValorMaio() + vlrTotal);
        } else if (mes == 6) {
            evento.setValorJunho(evento.getValorJunho() + vlrTotal);
        } else if (mes == 7) {
            evento.setValorJulho(evento.getValorJulho() + vlrTotal);
        } else if (mes == 8) {
            evento.setValorAgosto(evento.getValorAgosto() + vlrTotal);
        } else if (mes == 9) {
            evento.setValorSetembro(evento.getValorSetembro() + vlrTotal);
        } else if (mes == 10) {
            evento.setValorOutubro(evento.getValorOutubro() + vlrTotal);
        } else if (mes == 11) {
            evento.setValorNovembro(evento.getValorNovembro() + vlrTotal);
        } else if (mes == 12) {
            evento.setValorDezembro(evento.getValorDezembro() + vlrTotal);
        }
        List<TipoEventoBlocoBPJDEC> tipos = new ArrayList<>();
        tipos.add(evento);

        // A second object is needed because the first is already in the list, and changing it
        // would change the RTRT event.
        evento = new TipoEventoBlocoBPJDEC();
        evento.setTipoEvento("RTIRF");

        if (mes == 1) {
            evento.setValorJaneiro(evento.getValorJaneiro() + vlrIrrf);
        } else if (mes == 2) {
            evento.setValorFevereiro(evento.getValorFevereiro() + vlrIrrf);
        } else if (mes == 3) {
            evento.setValorMarco(evento.getValorMarco() + vlrIrrf);
        } else if (mes == 4) {
            evento.setValorAbril(evento.getValorAbril() + vlrIrrf);
        } else if (mes == 5) {
            evento.setValorMaio(evento.getValorMaio() + vlrIrrf);
        } else if (mes == 6) {
            evento.setValorJunho(evento.getValorJunho() + vlrIrrf);
        } else if (mes == 7) {
            evento.setValorJulho(evento.getValorJulho() + vlrIrrf);
        } else if (mes == 8) {
            evento.setValorAgosto(evento.getValorAgosto() + vlrIrrf);
        } else if (mes == 9) {
            evento.setValorSetembro(evento.getValorSetembro() + vlrIrrf);
        } else if (mes == 10) {
            evento.setValorOutubro(evento.getValorOutubro() + vlrIrrf);
        } else if (mes == 11) {
            evento.setValorNovembro(evento.getValorNovembro() + vlrIrrf);
        } else if (mes == 12) {
            evento.setValorDezembro(evento.getValorDezembro() + vlrIrrf);
        }
        tipos.add(evento);

        return tipos;
    }

    /**
     * Builds one block per refined CPF with a single RTRT event of monthly totals for payroll
     * items whose esocRubricasFolhaPagamento code is 1300. It applies the same collaborator,
     * status, vacation-link and 13th-salary exclusions as the first query of baseTributavel.
     */
    public List<BlocoBPFDEC> baseParticipacaoLucro() {

        Session s = CoreBdUtil.getInstance().getSession();
        // The person's name is selected and grouped on, so a block's name can be filled from its
        // first row without another query.
        String hql = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.movimentoFolha.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, "
                + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF, "
                + " i.movimentoFolha.colaborador.pessoa.nome as NOME, "
                + " i.movimentoFolha.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR"
                + " from ItemMovimentoFolha i"
                + " where i.movimentoFolha.colaborador.tipoColaborador.identificador != :menorAprendiz "
                + " and i.movimentoFolha.colaborador.tipoColaborador.identificador != :estagiario"
                + " and "
                +     " i.movimentoFolha.statusFolha.codigo != :recisao"
                + " and "
                + "  i.movimentoFolha.aberturaPeriodo.dataPagamento              "
                + " >= :dataInicial and i.movimentoFolha.aberturaPeriodo.dataPagamento              "
                + " <= :dataFinal and i.movimentoFolha.empresa.empresaDados.grupoEmpresa            = :grupoEmpresa"
                + " and i.itemFeriasFolha = null "
                + " and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro"
                + "     and"
                + "     i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro"
                + "     and "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro"
                + "      and "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro) "
                + " and   i.eventoColaborador.tipoCalculoEvento.esocRubricasFolhaPagamento.codigo = :codigoParticipacaoLucro"
                + " group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.movimentoFolha.aberturaPeriodo.dataPagamento, "
                + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj, i.movimentoFolha.colaborador.pessoa.nome, "
                + " i.movimentoFolha.colaborador.tipoColaborador.identificador";

        // Every parameter is bound the same way as in the first baseTributavel query, plus the
        // rubric code.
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
        // A provento adds its value and any other event type subtracts it.
        for (Map h : lista) {
            Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
            // The payment date's month picks the field. Rows are summed per date, so two dates in
            // one month add into the same monthly field.
            Integer mes = ToolDate.monthFromDate(dataPagamento);
            Short tipoEvento = (Short) h.get("TIPO_EVENTO");
            Double valor = (Double) h.get("VALOR");
            String cpf = (String) h.get("CPF");
            Long tipoColaborador = (Long) h.get("TIPO_COLABORADOR");
            String nome = (String) h.get("NOME");
            if (!tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                valor = -valor;
            }

            boolean achou = false;
            // The loop does not stop at a match, but each refined CPF has only one block, so the
            // value is added once.
            for (BlocoBPFDEC bb : ret) {
                // The row's CPF goes through refina before comparing, as the CPF stored in the
                // block did when the block was created.
                if (bb.getCpf().equals(ToolString.refina(cpf))) {
                    // Every event of the block receives the value. Blocks built here carry only
                    // the RTRT event, so for example a provento of 5000 and a non-provento of 500,
                    // both paid in March, give RTRT March 4500.
                    for (TipoEventoBlocoBPFDEC evento : bb.getEventos()) {
                        if (mes == 1) {
                            evento.setValorJaneiro(evento.getValorJaneiro() + valor);
                        } else if (mes == 2) {
                            evento.setValorFevereiro(evento.getValorFevereiro() + valor);
                        } else if (mes == 3) {
                            evento.setValorMarco(evento.getValorMarco() + valor);
                        } else if (mes == 4) {
                            evento.setValorAbril(evento.getValorAbril() + valor);
                        } else if (mes == 5) {
                            evento.setValorMaio(evento.getValorMaio() + valor);
                        } else if (mes == 6) {
                            evento.setValorJunho(evento.getValorJunho() + valor);
                        } else if (mes == 7) {
                            evento.setValorJulho(evento.getValorJulho() + valor);
                        } else if (mes == 8) {
                            evento.setValorAgosto(evento.getValorAgosto() + valor);
                        } else if (mes == 9) {
                            evento.setValorSetembro(evento.getValorSetembro() + valor);
                        } else if (mes == 10) {
                            evento.setValorOutubro(evento.getValorOutubro() + valor);
                        } else if (mes == 11) {
                            evento.setValorNovembro(evento.getValorNovembro() + valor);
                        } else if (mes == 12) {
                            evento.setValorDezembro(evento.getValorDezembro() + valor);
                        }
                    }
                    achou = true;
                }
            }

            if (!achou) {
                BlocoBPFDEC b = new BlocoBPFDEC();
                // The CPF is stored refined, which is the form the match above compares against.
                b.setCpf(ToolString.refina(cpf));
                b.setNome(ToolString.clearSpecialCharacXML(nome.toUpperCase()));
                b.setEventos(createTipoEventoLucro(b, valor, mes));
                ret.add(b);
            }

        }

        return ret;
    }

    /**
     * Returns a one-event list: RTRT with vlrTotal in the field for mes. A negative vlrTotal,
     * coming from a non-provento first row, starts that month below zero.
     */
    private List<TipoEventoBlocoBPFDEC> createTipoEventoLucro(BlocoBPFDEC b, Double vlrTotal, Integer mes) {

        TipoEventoBlocoBPFDEC evento = new TipoEventoBlocoBPFDEC();
        evento.setTipoEvento("RTRT");

        if (mes == 1) {
            evento.setValorJaneiro(evento.getValorJaneiro() + vlrTotal);
        } else if (mes == 2) {
            evento.setValorFevereiro(evento.getValorFevereiro() + vlrTotal);
        } else if (mes == 3) {
            evento.setValorMarco(evento.getValorMarco() + vlrTotal);
        } else if (mes == 4) {
            evento.setValorAbril(evento.getValorAbril() + vlrTotal);
        } else if (mes == 5) {
            evento.setValorMaio(evento.getValorMaio() + vlrTotal);
        } else if (mes == 6) {
            evento.setValorJunho(evento.getValorJunho() + vlrTotal);
        } else if (mes == 7) {
            evento.setValorJulho(evento.getValorJulho() + vlrTotal);
        } else if (mes == 8) {
            evento.setValorAgosto(evento.getValorAgosto() + vlrTotal);
        } else if (mes == 9) {
            evento.setValorSetembro(evento.getValorSetembro() + vlrTotal);
        } else if (mes == 10) {
            evento.setValorOutubro(evento.getValorOutubro() + vlrTotal);
        } else if (mes == 11) {
            evento.setValorNovembro(evento.getValorNovembro() + vlrTotal);
        } else if (mes == 12) {
            evento.setValorDezembro(evento.getValorDezembro() + vlrTotal);
        }

        // A new list is returned for each block, so later additions through one block never reach
        // another.
        List<TipoEventoBlocoBPFDEC> tipos = new ArrayList<>();
        tipos.add(evento);

        return tipos;
    }

}
