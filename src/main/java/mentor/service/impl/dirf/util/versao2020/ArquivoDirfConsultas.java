/*
 * Reads payroll, vacation, termination and third-party invoice data through Hibernate HQL for one
 * company group and one date range, and turns the rows into per-person value objects. getDados is
 * the main path. It loads the selected DeParaTipoEventoDirf event types and runs four remuneration
 * lookups for each, then adds INSS, IRRF, dependants and the collaborator list into one DirfDados.
 * The date range and the company group set at construction are the only shared state, and every
 * query except the event-type lookup reads them. Several lookups fold rows into entries keyed by
 * CPF, payment date and collaborator type, adding proventos and subtracting every other event
 * type. The invoice methods and baseParticipacaoLucro are public and separate, and build
 * month-by-month blocks per supplier or per person.
 */
package mentor.service.impl.dirf.util.versao2020;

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
 * The four fields are final and set once by the constructor. Each method runs its queries again on
 * every call, so calling getDados twice repeats all the database work and returns new lists.
 */
public class ArquivoDirfConsultas {

    /**
     * Lower bound of the range, inclusive: queries compare against it with >= or between. It is
     * bound with Query.setDate in every query that filters by date.
     */
    private final Date dataInicial;
    /**
     * Upper bound of the range, inclusive. The first 13th-salary query in
     * getRemuneracoes13SalarioFinal also compares the collaborator's dismissal date against it.
     */
    private final Date dataFinal;
    private final EmpresaRh empresaRh;
    /**
     * Derived from empresaRh in the constructor. No query filters by this company alone. Each
     * query that filters by company compares empresaDados.grupoEmpresa with
     * empresa.getGrupoEmpresa(), so rows of every company in the same group are included.
     */
    private final Empresa empresa;

    /**
     * Package-private, so instances come from code in this package. empresaRh must not be null,
     * because getEmpresa is called on it at once; the company it returns is read here once and
     * kept.
     */
    ArquivoDirfConsultas(Date dataInicial, Date dataFinal, EmpresaRh empresaRh) {
        this.dataInicial = dataInicial;
        this.dataFinal = dataFinal;
        this.empresaRh = empresaRh;
        this.empresa = empresaRh.getEmpresa();
    }

    /**
     * Runs five lookups in a fixed order and stores each list in a new DirfDados. The lookups do
     * not share results, so their order only decides the order of database work. A failing query
     * throws out of this method, and no partial DirfDados is returned.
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
     * Loads each distinct TipoEventoDirf that some DeParaTipoEventoDirf row maps to and whose
     * codigo is one of the 25 listed codes, then gathers four remuneration lists for it. A listed
     * code with no mapping row yields no type. This query has no date or company filter, so the
     * set of types does not depend on the range.
     */
    private List<DifTipoEventosRemPeriodo> getTipoEventosDirf() {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select distinct r.tipoEventoDirf "
                + " from DeParaTipoEventoDirf r "
                + " where  (r.tipoEventoDirf.codigo = :cod1  "
                + " or  r.tipoEventoDirf.codigo = :cod2  "
                + " or  r.tipoEventoDirf.codigo = :cod3  "
                + " or  r.tipoEventoDirf.codigo = :cod4  "
                + " or  r.tipoEventoDirf.codigo = :cod5  "
                + " or  r.tipoEventoDirf.codigo = :cod6  "
                + " or  r.tipoEventoDirf.codigo = :cod7  "
                + " or  r.tipoEventoDirf.codigo = :cod8  "
                + " or  r.tipoEventoDirf.codigo = :cod9  "
                + " or  r.tipoEventoDirf.codigo = :cod10 "
                + " or  r.tipoEventoDirf.codigo = :cod11 "
                + " or  r.tipoEventoDirf.codigo = :cod12 "
                + " or  r.tipoEventoDirf.codigo = :cod13 "
                + " or  r.tipoEventoDirf.codigo = :cod14 "
                + " or  r.tipoEventoDirf.codigo = :cod15 "
                + " or  r.tipoEventoDirf.codigo = :cod16 "
                + " or  r.tipoEventoDirf.codigo = :cod17 "
                + " or  r.tipoEventoDirf.codigo = :cod18 "
                + " or  r.tipoEventoDirf.codigo = :cod19 "
                + " or  r.tipoEventoDirf.codigo = :cod20 "
                + " or  r.tipoEventoDirf.codigo = :cod21 "
                + " or  r.tipoEventoDirf.codigo = :cod22 "
                + " or  r.tipoEventoDirf.codigo = :cod23 "
                + " or  r.tipoEventoDirf.codigo = :cod24 "
                + " or  r.tipoEventoDirf.codigo = :cod25)";
        // Each code is bound to its own named parameter. A code added to the list needs both a new
        // :codN clause in the HQL and a matching setString here, otherwise Hibernate fails on the
        // unbound or unknown name.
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

        List<TipoEventoDirf> ret = q.list();

        List<DifTipoEventosRemPeriodo> tiposRem = new LinkedList<>();

        // The result keeps the row order of the type query. Each type costs seven queries: one
        // each for outrasBasesDirf and getOutrosValoresIndenizatorios, three for baseTributavel
        // and two for getRemuneracoes13SalarioFinal.
        for (TipoEventoDirf tipoEventoDirf : ret) {
            DifTipoEventosRemPeriodo aux = new DifTipoEventosRemPeriodo();

            // Each list is computed from scratch for this type, and no result is shared between
            // types. A payroll event mapped to two types is therefore read under both.
            List<DirfRemuneracoesPeriodo> basesTrib = baseTributavel(tipoEventoDirf);
            List<DirfRemuneracoesPeriodo> valoresIndenizatorios = getOutrosValoresIndenizatorios(tipoEventoDirf);
            List<DirfRemuneracoesPeriodo> outrasBases = outrasBasesDirf(tipoEventoDirf);
            List<DirfRemuneracoesPeriodo> rem13 = getRemuneracoes13SalarioFinal(tipoEventoDirf);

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
     * Sums every payroll item whose event is mapped to the given type, paid in the range, across
     * the company group, and leaves out both 13th-salary calculation types. Unlike baseTributavel,
     * it does not exclude apprentices, interns, termination status or items linked to a vacation.
     */
    private List<DirfRemuneracoesPeriodo> outrasBasesDirf(TipoEventoDirf tipoEventoDirf) {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = " select sum(i.valor) as VALOR,  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, i.movimentoFolha.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF,  i.movimentoFolha.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from ItemMovimentoFolha i "
                + " where      i.movimentoFolha.aberturaPeriodo.dataPagamento               >= :dataInicial "
                + " and i.movimentoFolha.aberturaPeriodo.dataPagamento               <= :dataFinal "
                + " and i.movimentoFolha.empresa.empresaDados.grupoEmpresa            = :grupoEmpresa "
                + " and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro "
                + "      and i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro "
                + "       and i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro "
                + "       and i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro) "
                + " and (i.eventoColaborador.tipoCalculoEvento.evento "
                + "               in "
                + "           (select d.evento "
                + "         from DeParaTipoEventoDirf d "
                + "        where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.movimentoFolha.aberturaPeriodo.dataPagamento, i.movimentoFolha.colaborador.pessoa.complemento.cnpj, i.movimentoFolha.colaborador.tipoColaborador.identificador ";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        // Both 13th codes are checked on the period's calculation and again on the event's own
        // calculation. An item is dropped if either side is a 13th-salary or 13th-advance
        // calculation.
        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        q.setEntity("tipoEventoDirf", tipoEventoDirf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> lista = q.list();

        List<DirfRemuneracoesPeriodo> ret = new LinkedList<>();
        // Each grouped row becomes its own entry, and rows are not merged. Because the grouping
        // includes the event type, one CPF and date can yield two entries: one holding a provento
        // sum such as 2000, and one holding another sum such as 300 subtracted.
        for (Map h : lista) {
            DirfRemuneracoesPeriodo rem = new DirfRemuneracoesPeriodo();
            ret.add(rem);
            Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
            Short tipoEvento = (Short) h.get("TIPO_EVENTO");
            Double valor = (Double) h.get("VALOR");
            String cpf = (String) h.get("CPF");
            Long tipoColaborador = (Long) h.get("TIPO_COLABORADOR");

            rem.setCpf(cpf);
            rem.setDataPagamento(dataPagamento);
            rem.setTipoColaborador(tipoColaborador);
            // tipoEvento is compared with equals, so a row whose event has a null tipoEvento would
            // throw a NullPointerException here. A provento adds the row sum to the entry's valor,
            // and any other code subtracts it.
            if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                rem.setValor(rem.getValor() + valor);
            } else {
                rem.setValor(rem.getValor() - valor);
            }
        }

        return ret;
    }

    /**
     * Builds the taxable base for one event type from three sources, merged into one list by
     * buildAndSetMapRemPeriodo: regular payroll items, vacation items by vacation payment date,
     * and termination items. Entries are keyed by CPF, payment date and collaborator type. A
     * person paid payroll and termination on the same date therefore gets one entry that holds
     * both.
     */
    private List<DirfRemuneracoesPeriodo> baseTributavel(TipoEventoDirf tipoEventoDirf) {
        Session s = CoreBdUtil.getInstance().getSession();

        // Keeps regular items only. It drops apprentices and interns, movements whose
        // statusFolha.codigo equals the termination code, and items linked to a vacation
        // (itemFeriasFolha = null). It also excludes 13th-salary calculations as outrasBasesDirf
        // does. Vacation and termination values are added back by the next two queries, each by
        // its own date.
        String hql = " select sum(i.valor) as VALOR,  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, i.movimentoFolha.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF, i.movimentoFolha.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR"
                + " from ItemMovimentoFolha i "
                + " where i.movimentoFolha.colaborador.tipoColaborador.identificador != :menorAprendiz  "
                + " and i.movimentoFolha.colaborador.tipoColaborador.identificador != :estagiario "
                + " and      i.movimentoFolha.statusFolha.codigo != :recisao "
                + " and  i.movimentoFolha.aberturaPeriodo.dataPagamento               >= :dataInicial "
                + " and i.movimentoFolha.aberturaPeriodo.dataPagamento               <= :dataFinal "
                + " and i.movimentoFolha.empresa.empresaDados.grupoEmpresa            = :grupoEmpresa "
                + " and i.itemFeriasFolha = null  "
                + " and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro "
                + "      and i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro "
                + "       and i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro "
                + "       and i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro) "
                + " and (i.eventoColaborador.tipoCalculoEvento.evento "
                + "               in "
                + "           (select d.evento "
                + "         from DeParaTipoEventoDirf d "
                + "        where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.movimentoFolha.aberturaPeriodo.dataPagamento, i.movimentoFolha.colaborador.pessoa.complemento.cnpj, i.movimentoFolha.colaborador.tipoColaborador.identificador";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        q.setEntity("tipoEventoDirf", tipoEventoDirf);
        // The collaborator-type codes come from EnumConstTipoColaborador and the status code from
        // EnumConstTipoCalculoEvento. Changing either enum value changes which rows this query
        // excludes.
        q.setParameter("menorAprendiz", EnumConstTipoColaborador.MENOR_APRENDIZ.getValue());
        q.setParameter("estagiario", EnumConstTipoColaborador.ESTAGIARIO.getValue());
        q.setParameter("recisao", EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> lista = q.list();
        List<DirfRemuneracoesPeriodo> ret = new LinkedList<>();
        for (Map h : lista) {
            // Starts the merged list. Rows of the first query are folded by key, so a provento row
            // and a desconto row for the same person and date end up in one entry.
            buildAndSetMapRemPeriodo(h, ret);
        }

        /**
         * De férias gozadas.
         */
        s = CoreBdUtil.getInstance().getSession();
        // This query takes the vacation item's own value and the vacation payment date, not the
        // payroll period date, so a vacation is counted in the month it was paid. The values are
        // summed per event type, date, CPF and collaborator type. Any merging after that is done
        // by buildAndSetMapRemPeriodo.
        hql = " select sum(i.itemFeriasFolha.itemFerias.valor) as VALOR,  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, i.itemFeriasFolha.itemFerias.ferias.dataPagamento as DATA_PAGAMENTO, i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF,  i.movimentoFolha.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from ItemMovimentoFolha i "
                + " where  (i.movimentoFolha.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " and i.itemFeriasFolha.itemFerias.ferias.dataPagamento between :dataInicial and :dataFinal) "
                + " and (i.itemFeriasFolha.itemFerias.eventoColaborador.tipoCalculoEvento.evento "
                + "               in "
                + "           (select d.evento "
                + "         from DeParaTipoEventoDirf d "
                + "        where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.itemFeriasFolha.itemFerias.ferias.dataPagamento "
                + " ,  i.movimentoFolha.colaborador.pessoa.complemento.cnpj "
                + " ,  i.movimentoFolha.colaborador.tipoColaborador.identificador ";
        // Reuses q for the vacation query. Only grupoEmpresa, the dates and the type are bound,
        // matching the names this HQL uses; it has no 13th-salary, apprentice or intern filter.
        q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setEntity("tipoEventoDirf", tipoEventoDirf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        lista = q.list();
        // Vacation rows merge into the entries of the first query. A vacation paid on the same
        // date as a payroll for the same CPF and collaborator type adds to that entry, while a
        // vacation paid on another date gets an entry of its own.
        for (Map h : lista) {
            buildAndSetMapRemPeriodo(h, ret);
        }

        // Movimentos de rescisao
        hql = " select sum(i.valor) as VALOR,  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, i.recisao.dataPagamento as DATA_PAGAMENTO, i.recisao.colaborador.pessoa.complemento.cnpj as CPF , i.recisao.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from ItemMovimentoRescisao i "
                + " where   i.recisao.dataPagamento between :dataInicial and :dataFinal  "
                + " and i.recisao.empresa.empresaDados.grupoEmpresa   = :grupoEmpresa "
                + " and (       i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro "
                + "       and i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro) "
                + " and (i.eventoColaborador.tipoCalculoEvento.evento "
                + "               in "
                + "           (select d.evento "
                + "         from DeParaTipoEventoDirf d "
                + "        where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.recisao.dataPagamento, i.recisao.colaborador.pessoa.complemento.cnpj, i.recisao.colaborador.tipoColaborador.identificador ";

        // Termination items come from ItemMovimentoRescisao, dated by the termination's own
        // payment date and filtered by company group and event mapping. Only the event's
        // calculation is checked for the 13th codes, because these items are not read through a
        // payroll period. The query is created on the same session that ran the vacation query.
        Query q1 = s.createQuery(hql);
        q1.setDate("dataInicial", dataInicial);
        q1.setDate("dataFinal", dataFinal);
        q1.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q1.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q1.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        q1.setEntity("tipoEventoDirf", tipoEventoDirf);
        q1.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        lista = q1.list();
        for (Map h : lista) {
            // All three blocks fold into the same list, so their order changes only the order of
            // entries and not the sums: an entry is appended where its key first appears.
            buildAndSetMapRemPeriodo(h, ret);
        }

        // Each entry's valor is net of descontos for its key. It can end below its start value
        // when descontos exceed proventos.
        return ret;
    }

    /**
     * Reads rescission item values reached through payroll items (i.itemMovRescisao), dated by the
     * rescission's payment date. The query has no sum and no grouping. One entry is built for
     * every matching payroll item, and nothing is merged, unlike in buildAndSetMapRemPeriodo.
     */
    private List<DirfRemuneracoesPeriodo> getOutrosValoresIndenizatorios(TipoEventoDirf tipoEventoFirf) {

        // The mapping filter checks the rescission item's event, while TIPO_EVENTO is read from
        // the payroll item's event. The sign applied below therefore follows the payroll item's
        // tipoEvento.
        String hql = " select i.itemMovRescisao.valor as VALOR,  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, i.itemMovRescisao.recisao.dataPagamento as DATA_PAGAMENTO, i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF,  i.movimentoFolha.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from ItemMovimentoFolha i "
                + " where  (i.movimentoFolha.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " and i.itemMovRescisao.recisao.dataPagamento between :dataInicial and :dataFinal) "
                + " and (i.itemMovRescisao.eventoColaborador.tipoCalculoEvento.evento "
                + "               in "
                + "           (select d.evento "
                + "         from DeParaTipoEventoDirf d "
                + "        where d.tipoEventoDirf = :tipoEventoDirf)) ";

        Session s = CoreBdUtil.getInstance().getSession();

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        // grupoEmpresa and the type are bound with setParameter here instead of setEntity, so
        // Hibernate infers the entity type from the objects passed.
        q.setParameter("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setParameter("tipoEventoDirf", tipoEventoFirf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List<Map> lista = q.list();
        List<DirfRemuneracoesPeriodo> ret = new LinkedList<>();
        // Each row becomes its own entry, holding CPF, collaborator type, payment date and the
        // signed value.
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
     * Collects 13th-salary remunerations for one event type in two passes, merged by
     * buildAndSetMapRemPeriodo. The first pass reads items of 13th-salary calculations paid in the
     * range; the second reads items of complementary 13th payrolls whose period starts in the
     * range. Neither query selects DATA_PAGAMENTO. Every entry therefore has a null payment date
     * and is keyed only by CPF and collaborator type.
     */
    private List<DirfRemuneracoesPeriodo> getRemuneracoes13SalarioFinal(TipoEventoDirf tipoEventoDirf) {
        Session s = CoreBdUtil.getInstance().getSession();

        // A row passes when its period is paid in the range, belongs to the company group and has
        // the 13th-salary code on either the period's or the event's calculation. Grouping omits
        // the payment date, so one row per event type, CPF and collaborator type covers the whole
        // range.
        String hql = " select sum(i.valor) as VALOR,  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF , i.movimentoFolha.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from ItemMovimentoFolha i "
                + " where      "
                + " (( (i.movimentoFolha.colaborador.dataDemissao is null or i.movimentoFolha.colaborador.dataDemissao > :dataFinal )  "
                + "   and    "
                + "   (i.movimentoFolha.aberturaPeriodo.dataPagamento              >= :dataInicial "
                + "    and i.movimentoFolha.aberturaPeriodo.dataPagamento              <= :dataFinal "
                + "    and i.movimentoFolha.empresa.empresaDados.grupoEmpresa          = :grupoEmpresa "
                + "    and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :decTerceiro "
                + "      or i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha = :decTerceiro "
                + "         ))) "
                + " or     "
                + "   (i.movimentoFolha.aberturaPeriodo.dataPagamento              >= :dataInicial "
                + "    and i.movimentoFolha.aberturaPeriodo.dataPagamento              <= :dataFinal "
                + "    and i.movimentoFolha.empresa.empresaDados.grupoEmpresa          = :grupoEmpresa "
                + "    and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :decTerceiro "
                + "      or i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha = :decTerceiro "
                + "         ))) "
                + " and (i.eventoColaborador.tipoCalculoEvento.evento "
                + "               in "
                + "           (select d.evento "
                + "         from DeParaTipoEventoDirf d "
                + "        where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.movimentoFolha.colaborador.pessoa.complemento.cnpj , i.movimentoFolha.colaborador.tipoColaborador.identificador  ";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setEntity("tipoEventoDirf", tipoEventoDirf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> lista = q.list();
        List<DirfRemuneracoesPeriodo> ret = new LinkedList<>();
        // h.get("DATA_PAGAMENTO") is null for these rows, and Objects.equals(null, null) is true.
        // Rows for the same CPF and collaborator type therefore merge into one entry. Example: a
        // provento row of 1500 and a desconto row of 120 give one entry changed by 1500 - 120 =
        // 1380.
        for (Map h : lista) {
            buildAndSetMapRemPeriodo(h, ret);
        }

        /**
         * Soma os valores de complementares de folha decimo terceiro
         */
        Session s1 = CoreBdUtil.getInstance().getSession();
        // Complementary 13th payrolls are filtered by the period's dataInicio instead of its
        // payment date, and only by the event calculation's tipoFolha.
        String hql1 = " select sum(i.valor) as VALOR,  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF,  i.movimentoFolha.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from ItemMovimentoFolha i "
                + " where      i.movimentoFolha.aberturaPeriodo.dataInicio              >= :dataInicial "
                + " and i.movimentoFolha.aberturaPeriodo.dataInicio              <= :dataFinal "
                + " and i.movimentoFolha.empresa.empresaDados.grupoEmpresa          = :grupoEmpresa "
                + " and (i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha = :compDec ) "
                + " and (i.eventoColaborador.tipoCalculoEvento.evento "
                + "               in "
                + "           (select d.evento "
                + "         from DeParaTipoEventoDirf d "
                + "        where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.movimentoFolha.colaborador.pessoa.complemento.cnpj, i.movimentoFolha.colaborador.tipoColaborador.identificador";

        Query q1 = s1.createQuery(hql1);
        q1.setDate("dataInicial", dataInicial);
        q1.setDate("dataFinal", dataFinal);
        q1.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q1.setShort("compDec", EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR_DEC.getValue());
        q1.setEntity("tipoEventoDirf", tipoEventoDirf);
        q1.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        lista = q1.list();
        // These rows join the first pass's entries by CPF and collaborator type, both sides having
        // a null date. A complementary provento of 200 raises an entry holding 1380 to 1580.
        for (Map h : lista) {
            buildAndSetMapRemPeriodo(h, ret);
        }

        return ret;
    }

    /**
     * Folds one grouped query row into ret. It finds the first entry with the same CPF, payment
     * date and collaborator type, or appends a new one, then adds VALOR for a provento and
     * subtracts it for any other event type. A caller's HQL that lacks an alias such as
     * DATA_PAGAMENTO yields null for it, and null then takes part in matching. The search is
     * linear, so folding n rows costs on the order of n squared comparisons.
     */
    private void buildAndSetMapRemPeriodo(Map h, List<DirfRemuneracoesPeriodo> ret) {
        Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
        Short tipoEvento = (Short) h.get("TIPO_EVENTO");
        Double valor = (Double) h.get("VALOR");
        String cpf = (String) h.get("CPF");
        Long tipoColaborador = (Long) h.get("TIPO_COLABORADOR");
        DirfRemuneracoesPeriodo rem;
        // Objects.equals treats two nulls as equal, so rows that lack a CPF or a date match each
        // other instead of throwing.
        Optional<DirfRemuneracoesPeriodo> found = ret.stream()
                .filter(i -> Objects.equals(i.getCpf(), cpf)
                && Objects.equals(i.getDataPagamento(), dataPagamento)
                && Objects.equals(i.getTipoColaborador(), tipoColaborador)).findFirst();
        if (found.isPresent()) {
            rem = found.get();
        } else {
            rem = new DirfRemuneracoesPeriodo();
            ret.add(rem);
        }
        // On a found entry these setters write back the same key values; on a new entry they set
        // the key that later rows match against.
        rem.setCpf(cpf);
        rem.setDataPagamento(dataPagamento);
        rem.setTipoColaborador(tipoColaborador);
        // Example: rows (CPF A, date D, type 1, provento, 3000) and (A, D, 1, desconto, 450) land
        // in one entry. Its valor changes by +3000 and then -450, a net change of 2550.
        if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
            rem.setValor(rem.getValor() + valor);
        } else {
            rem.setValor(rem.getValor() - valor);
        }
    }

    /**
     * Builds IRRF per person from four sources into one list: payroll salary tax, payroll 13th
     * tax, vacation tax and termination tax. Each step searches the list built by the steps before
     * it, so their order matters. The 13th step matches by CPF alone, while the vacation and
     * termination steps match by CPF, payment date and collaborator type.
     */
    private List<DirfValoresIRRFPer> getValoresIrrf() {
        Session s = CoreBdUtil.getInstance().getSession();

        // Salary tax from payroll movements not in termination status, summed per payment date,
        // CPF and collaborator type.
        String hql = " select sum(m.vrIrrfSalario) as VR_IRRF, m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, m.colaborador.pessoa.complemento.cnpj as CPF,  m.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from MovimentoFolha m "
                + " where  m.statusFolha.codigo != :recisao "
                + " and m.aberturaPeriodo.dataPagamento               >= :dataInicial "
                + " and m.aberturaPeriodo.dataPagamento               <= :dataFinal "
                + " and m.empresa.empresaDados.grupoEmpresa            = :grupoEmpresa"
                + " group by m.aberturaPeriodo.dataPagamento, m.colaborador.pessoa.complemento.cnpj,"
                + "m.colaborador.tipoColaborador.identificador ";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("recisao", EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue());
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List<Map> lista = q.list();

        List<DirfValoresIRRFPer> ret = new LinkedList<DirfValoresIRRFPer>();

        // Every row makes a new entry, since grouping by the three key fields makes each key
        // appear once in this query. valorIRRF13 is set to 0.0 so the 13th pass below can add to
        // it.
        for (Map map : lista) {
            String cpf = (String) map.get("CPF");
            Double vrIR = (Double) map.get("VR_IRRF");
            Date dataPag = (Date) map.get("DATA_PAGAMENTO");
            Long tipoColaborador = (Long) map.get("TIPO_COLABORADOR");
            DirfValoresIRRFPer rem = new DirfValoresIRRFPer();
            rem.setCpf(cpf);
            rem.setValorIRRF(vrIR);
            rem.setValorIRRF13(0.0);
            rem.setTipoColaborador(tipoColaborador);
            rem.setDataPagamento(dataPag);
            ret.add(rem);
        }

        // Periods whose calculation type is 2 are filtered by payment date. All other periods must
        // lie fully inside the range, judged by their start and end dates. The 13th tax is summed
        // here per date, CPF and type, and each sum is added to an entry in the loop below.
        String hql13 = " select  sum(m.vrIrrf13Sal) as VR_IRRF_13SAL, m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, m.colaborador.pessoa.complemento.cnpj as CPF,  m.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from MovimentoFolha m "
                + " where  m.statusFolha.codigo != :recisao and ( (m.aberturaPeriodo.tipoCalculo.tipoFolha = 2 and m.aberturaPeriodo.dataPagamento               >= :dataInicial "
                + " and m.aberturaPeriodo.dataPagamento               <= :dataFinal ) "
                + " or  (m.aberturaPeriodo.tipoCalculo.tipoFolha != 2 and m.aberturaPeriodo.dataInicio               >= :dataInicial "
                + " and m.aberturaPeriodo.dataFinal               <= :dataFinal ) ) "
                + " and m.empresa.empresaDados.grupoEmpresa            = :grupoEmpresa "
                + " group by m.aberturaPeriodo.dataPagamento, m.colaborador.pessoa.complemento.cnpj,"
                + "m.colaborador.tipoColaborador.identificador ";

        // q is reused on the same session for the 13th query, and only the parameters this HQL
        // names are bound.
        q = s.createQuery(hql13);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("recisao", EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue());
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> lista13 = q.list();

        for (Map map : lista13) {
            String cpf = (String) map.get("CPF");
            if (cpf.equals("11111111111")) {
                System.out.println("");
            }
            Double vrIR13 = (Double) map.get("VR_IRRF_13SAL");
            Date dataPag = (Date) map.get("DATA_PAGAMENTO");
            Long tipoColaborador = (Long) map.get("TIPO_COLABORADOR");

            boolean achou = false;
            // Matches on CPF only and stops at the first hit. All 13th tax for a person is added
            // to the first of their entries in the list, whatever its payment date or type.
            // Example: with entries for CPF A dated March and June, 13th rows of 80 and 40 both go
            // to the March entry if it comes first, adding 120.
            for (DirfValoresIRRFPer d : ret) {
                if (d.getCpf().equals(cpf)) {
                    d.setValorIRRF13(vrIR13 + d.getValorIRRF13());
                    achou = true;
                    break;
                }
            }
            // A person with 13th tax but no salary row gets a new entry. Its valorIRRF is not set
            // here, so it keeps the object's initial value.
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

        // Vacation tax is read from FeriasColaborador, by the vacation's own payment date, and
        // grouped per date, CPF and collaborator type.
        hql = " select sum(f.vrIrrfFerias) as VR_IRRF,  f.dataPagamento as DATA_PAGAMENTO, f.periodoAqFeriasColab.colaborador.pessoa.complemento.cnpj as CPF , f.periodoAqFeriasColab.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from FeriasColaborador f "
                + " where  f.dataPagamento between :dataInicial and :dataFinal "
                + " and  f.periodoFerias.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " group by  f.dataPagamento, f.periodoAqFeriasColab.colaborador.pessoa.complemento.cnpj ,"
                + "   f.periodoAqFeriasColab.colaborador.tipoColaborador.identificador ";

        Query q1 = s.createQuery(hql);
        q1.setDate("dataInicial", dataInicial);
        q1.setDate("dataFinal", dataFinal);
        q1.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q1.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        lista = q1.list();
        for (Map map : lista) {

            String cpf = (String) map.get("CPF");
            if (cpf.equals("22222222222")) {
                System.out.println("");
            }
            Double vrIR = (Double) map.get("VR_IRRF");
            Date dataPag = (Date) map.get("DATA_PAGAMENTO");
            Long tipoColaborador = (Long) map.get("TIPO_COLABORADOR");
            DirfValoresIRRFPer rem;

            Optional<DirfValoresIRRFPer> found = ret.stream()
                    .filter(i -> Objects.equals(i.getCpf(), cpf)
                    && Objects.equals(i.getDataPagamento(), dataPag)
                    && Objects.equals(i.getTipoColaborador(), tipoColaborador)).findFirst();
            if (found.isPresent()) {
                rem = found.get();
            } else {
                rem = new DirfValoresIRRFPer();
                ret.add(rem);
            }
            rem.setCpf(cpf);
            rem.setTipoColaborador(tipoColaborador);
            // Vacation tax is set, not added. The query groups by the same three fields used for
            // matching, so each key arrives once and no earlier vacation value for that entry is
            // replaced.
            rem.setValorIRRFFerias(vrIR);
            rem.setDataPagamento(dataPag);
        }

        /**
         * pegar das rescisoes
         */
        hql = " select sum(r.vrlIrrf + r.vlrIrrfFerias) as VR_IRRF , "
                + " sum(r.vlrIrrf13) as VR_IRRF_13SAL, "
                + " r.dataPagamento as DATA_PAGAMENTO, r.colaborador.pessoa.complemento.cnpj as CPF,  r.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from Recisao r "
                + " where  r.dataPagamento between :dataInicial and :dataFinal "
                + " and  r.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " group by  r.dataPagamento, r.colaborador.pessoa.complemento.cnpj , r.colaborador.tipoColaborador.identificador ";

        // Termination rows sum vrlIrrf plus vlrIrrfFerias into VR_IRRF and vlrIrrf13 into
        // VR_IRRF_13SAL, per termination payment date, CPF and collaborator type.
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
            DirfValoresIRRFPer rem;

            Optional<DirfValoresIRRFPer> found = ret.stream()
                    .filter(i -> Objects.equals(i.getCpf(), cpf)
                    && Objects.equals(i.getDataPagamento(), dataPag)
                    && Objects.equals(i.getTipoColaborador(), tipoColaborador)).findFirst();
            if (found.isPresent()) {
                rem = found.get();
            } else {
                rem = new DirfValoresIRRFPer();
                ret.add(rem);
            }
            rem.setCpf(cpf);
            rem.setTipoColaborador(tipoColaborador);
            // Unlike the vacation step, termination tax is added onto the found entry. vrIRFerias
            // holds the VR_IRRF_13SAL sum and goes into valorIRRF13. Example: an entry with salary
            // tax 300 and a termination row of 50 and 20 ends with valorIRRF 350, and its
            // valorIRRF13 grows by 20.
            rem.setValorIRRF(rem.getValorIRRF() + vrIR);
            rem.setValorIRRF13(rem.getValorIRRF13() + vrIRFerias);
            rem.setDataPagamento(dataPag);
        }

        return ret;
    }

    /**
     * Builds INSS per CPF and payment date in two passes. The first adds salary plus vacation INSS
     * from payroll movements, and the second adds 13th INSS. Unlike the IRRF steps, matching
     * ignores collaborator type, and each row overwrites tipoColaborador with its own type.
     */
    private List<DirfValoresInssPer> getValoresInss() {
        Session s = CoreBdUtil.getInstance().getSession();
        // Unlike the salary query in getValoresIrrf, this one has no statusFolha filter, so
        // movements in termination status are included. vrInssSalario and vrInssFerias are summed
        // together into one value.
        String hql = " select sum(m.vrInssSalario + m.vrInssFerias) as VR_INSS, "
                + " sum(m.vrInss13Sal) as VR_INSS_13SAL, m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO,"
                + " m.colaborador.pessoa.complemento.cnpj as CPF ,  m.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from MovimentoFolha m "
                + " where      m.aberturaPeriodo.dataPagamento               >= :dataInicial "
                + " and m.aberturaPeriodo.dataPagamento               <= :dataFinal  "
                + " and m.empresa.empresaDados.grupoEmpresa            = :grupoEmpresa"
                + " group by m.aberturaPeriodo.dataPagamento, m.colaborador.pessoa.complemento.cnpj ,"
                + "m.colaborador.tipoColaborador.identificador ";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());

        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List<Map> lista = q.list();

        List<DirfValoresInssPer> ret = new LinkedList<DirfValoresInssPer>();
        for (Map map : lista) {

            String cpf = (String) map.get("CPF");
            Double vrInss = (Double) map.get("VR_INSS");
            Date dataPag = (Date) map.get("DATA_PAGAMENTO");
            Long tipoColaborador = (Long) map.get("TIPO_COLABORADOR");
            DirfValoresInssPer rem;

            // Rows for one CPF and date with different collaborator types fold into one entry.
            // Example: 400 under type 1 and 100 under type 2 give valorInss 500, with the type of
            // whichever row came last.
            Optional<DirfValoresInssPer> found = ret.stream()
                    .filter(i -> Objects.equals(i.getCpf(), cpf)
                    && Objects.equals(i.getDataPagamento(), dataPag)).findFirst();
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

        // The 13th pass uses the same period test as the 13th IRRF query. It also groups by
        // m.vrInss13Sal, so movements with different 13th amounts come back as separate rows for
        // one key.
        hql = " select  sum(m.vrInss13Sal) as VR_INSS_13SAL, m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, m.colaborador.pessoa.complemento.cnpj as CPF ,  m.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from MovimentoFolha m "
                + " where ( (m.aberturaPeriodo.tipoCalculo.tipoFolha = 2 and m.aberturaPeriodo.dataPagamento               >= :dataInicial "
                + " and m.aberturaPeriodo.dataPagamento               <= :dataFinal ) "
                + " or  (m.aberturaPeriodo.tipoCalculo.tipoFolha != 2 and m.aberturaPeriodo.dataInicio               >= :dataInicial "
                + " and m.aberturaPeriodo.dataFinal               <= :dataFinal ) ) "
                + " and m.empresa.empresaDados.grupoEmpresa            = :grupoEmpresa "
                + " group by m.aberturaPeriodo.dataPagamento, m.colaborador.pessoa.complemento.cnpj,"
                + "m.colaborador.tipoColaborador.identificador ,m.vrInss13Sal";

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
            DirfValoresInssPer rem;

            Optional<DirfValoresInssPer> found = ret.stream()
                    .filter(i -> Objects.equals(i.getCpf(), cpf)
                    && Objects.equals(i.getDataPagamento(), dataPag)).findFirst();
            if (found.isPresent()) {
                rem = found.get();
            } else {
                rem = new DirfValoresInssPer();
                ret.add(rem);
            }
            rem.setCpf(cpf);
            rem.setTipoColaborador(tipoColaborador);
            // Adding here keeps the total correct despite that grouping. Movements of 100 and 100
            // form one row summing 200, while movements of 100 and 60 form two rows that add up to
            // 160.
            rem.setValorInss13(rem.getValorInss13() + vrInss13);
            rem.setDataPagamento(dataPag);
        }

        //InssFerias estao somando no InssSalario
        return ret;
    }

    /**
     * Returns the IRRF dependant count of every payroll movement paid in the range across the
     * company group. There is one entry per movement and no grouping or merging, so a person with
     * several movements on one date gets several entries.
     */
    private List<DirfDependentes> getDependentes() {

        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select m.nrDepIrrf as NR_DEP_IRRF, m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, m.colaborador.pessoa.complemento.cnpj as CPF "
                + " from MovimentoFolha m "
                + " where      m.aberturaPeriodo.dataPagamento               >= :dataInicial "
                + " and m.aberturaPeriodo.dataPagamento               <= :dataFinal "
                + " and m.empresa.empresaDados.grupoEmpresa            = :grupoEmpresa";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());

        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List<Map> lista = q.list();

        List<DirfDependentes> ret = new LinkedList<>();

        for (Map h : lista) {
            // nrDepIrrf is read as a Short and stored as read, including null.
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
     * Lists the people who had a payroll movement paid in the range across the company group,
     * leaving out apprentices and interns. Each becomes a BlocoBPFDEC holding only CPF, name and
     * collaborator type.
     */
    private List<BlocoBPFDEC> getColaboradores() {

        Session s = CoreBdUtil.getInstance().getSession();
        // distinct applies to the CPF, name and type together, so one person with two collaborator
        // types yields two rows. The list is ordered by CPF.
        String hql = " select distinct c.pessoa.complemento.cnpj as CPF, c.pessoa.nome as NOME_COLABORADOR,  c.tipoColaborador.identificador as COD_TIPO_COLABORADOR"
                + " from MovimentoFolha m inner join m.colaborador c "
                + " where c.tipoColaborador.identificador != :menorAprendiz  "
                + " and c.tipoColaborador.identificador != :estagiario "
                + " and      m.aberturaPeriodo.dataPagamento  >= :dataInicial "
                + " and m.aberturaPeriodo.dataPagamento  <= :dataFinal "
                + " and m.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " order by  c.pessoa.complemento.cnpj ";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setParameter("menorAprendiz", EnumConstTipoColaborador.MENOR_APRENDIZ.getValue());
        q.setParameter("estagiario", EnumConstTipoColaborador.ESTAGIARIO.getValue());
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List<Map> aux = q.list();

        List<BlocoBPFDEC> ret = new LinkedList<>();

        // CPF and name are copied as read. Neither refina nor clearSpecialCharacXML is applied
        // here, unlike in baseParticipacaoLucro.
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
     * Groups third-party invoices entered in the range, with both valorIrrf and valorLei10833
     * above zero, into one BlocoBPJDec per supplier, keyed by the refina form of the supplier's
     * CNPJ. Each block holds an RTRT event that sums invoice totals and an RTIRF event that sums
     * valorLei10833, both placed in the month of the entry date.
     */
    public List<BlocoBPJDec> getNotasFiscaislei10833() {

        // The range is tested on dataEntrada, the invoice entry date, instead of the payment date
        // used by the payroll queries.
        String hql = " select distinct n from NotaFiscalTerceiros n "
                + " inner join n.valoresNfTerceiros valores "
                + " where  n.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " and  n.dataEntrada between :dataInicial and :dataFinal "
                + " and  valores.valorIrrf > 0 "
                + " and  valores.valorLei10833 > 0 "
                + " order by n.unidadeFatFornecedor.pessoa.complemento.cnpj";
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setParameter("grupoEmpresa", empresa.getGrupoEmpresa());

        List retorno = q.list();
        // A null or empty result returns a new empty list, so this method does not return null on
        // either path.
        if (retorno != null && !retorno.isEmpty()) {
            List<BlocoBPJDec> blocoPj = new ArrayList<>();
            for (Object object : retorno) {
                NotaFiscalTerceiros nota = (NotaFiscalTerceiros) object;

                Date dataEntrada = nota.getDataEntrada();
                // The month of the entry date picks the slot. A month outside 1 to 12 matches no
                // branch, so that invoice adds nothing to the months of an existing block.
                Integer mes = ToolDate.monthFromDate(dataEntrada);
                Double vlrTotal = nota.getValoresNfTerceiros().getValorTotal();
                Double vlrLei = nota.getValoresNfTerceiros().getValorLei10833();

                boolean achou = false;
                for (BlocoBPJDec b : blocoPj) {
                    System.err.println(ToolString.refina(nota.getUnidadeFatFornecedor().getPessoa().getComplemento().getCnpj()));
                    System.err.println(b.getCpf());
                    // Blocks are matched by comparing refina of the stored CPF with refina of the
                    // supplier's CNPJ. The stored value was refined on creation, so a supplier
                    // with several invoices keeps one block.
                    if (ToolString.refina(b.getCpf()).equals(ToolString.refina(nota.getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getCnpj()))) {
                        achou = true;
                        // Both events of the found block are updated. RTRT receives the invoice
                        // total, and every other event, here RTIRF, receives valorLei10833.
                        // Example: March invoices of 1000 and 500 with law values 46.5 and 23.25
                        // give RTRT March 1500 and RTIRF March 69.75.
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
                // A new block is created only when no block matched, so there is at most one block
                // per refined CNPJ. It is appended, which keeps suppliers in first-seen order.
                if (!achou) {
                    BlocoBPJDec b = new BlocoBPJDec();
                    // The name is upper-cased before clearSpecialCharacXML, so a supplier with a
                    // null name would throw on toUpperCase. createTipoEvento receives vlrLei in
                    // its vlrIrrf parameter, so the RTIRF event of this block carries the law
                    // value.
                    b.setCpf(ToolString.refina(nota.getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getCnpj()));
                    b.setNome(ToolString.clearSpecialCharacXML(nota.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome().toUpperCase()));
                    /**
                     * Aqui sera criado tipo de evento para ser preenchido.
                     */
                    b.setEventos(createTipoEvento(b, vlrLei, vlrTotal, mes));
                    blocoPj.add(b);
                }

            }
            return blocoPj;
        }
        return new ArrayList<>();
    }

    /**
     * Builds blocks the same way as getNotasFiscaislei10833, but selects every invoice with
     * valorIrrf above zero, whatever its valorLei10833. The non-RTRT event sums valorIrrf instead
     * of the law value.
     */
    public List<BlocoBPJDec> getNotasFiscaisIRRF() {

        String hql = " select distinct n from NotaFiscalTerceiros n "
                + " inner join n.valoresNfTerceiros valores "
                + " where  n.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " and  n.dataEntrada between :dataInicial and :dataFinal "
                + " and  valores.valorIrrf > 0 "
                + " order by n.unidadeFatFornecedor.pessoa.complemento.cnpj";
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
                            // Example: a supplier with a June invoice of total 2000 and IRRF 30
                            // and another of 800 and IRRF 12 ends with RTRT June 2800 and RTIRF
                            // June 42.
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
                    // A new block starts with the first invoice's total under RTRT and its
                    // valorIrrf under RTIRF, both in the invoice's month.
                    b.setCpf(ToolString.refina(nota.getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getCnpj()));
                    b.setNome(ToolString.clearSpecialCharacXML(nota.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome().toUpperCase()));
                    /**
                     * Aqui sera criado tipo de evento para ser preenchido.
                     */
                    b.setEventos(createTipoEvento(b, vlrIrrf, vlrTotal, mes));
                    blocoPj.add(b);
                }

            }
            return blocoPj;
        }
        return new ArrayList<>();
    }

    /**
     * Builds the two events of a new supplier block: RTRT first with vlrTotal, then RTIRF with
     * vlrIrrf. Each event puts its value in the slot for mes on top of the slot's initial value
     * and leaves other months as they start.
     */
    private List<TipoEventoBlocoBPJDEC> createTipoEvento(BlocoBPJDec b, Double vlrIrrf, Double vlrTotal, Integer mes) {
        TipoEventoBlocoBPJDEC evento = new TipoEventoBlocoBPJDEC();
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
        // The list order, RTRT then RTIRF, is the order the summing loops walk. Those loops choose
        // the value by event name and not by position, so the order does not change any sum.
        List<TipoEventoBlocoBPJDEC> tipos = new ArrayList<>();

        tipos.add(evento);
        // A new object is created for the second event so the RTRT event already added to the list
        // is not changed.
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
     * Builds one BlocoBPFDEC per person for payroll items whose event calculation has the rubric
     * code bound below. It uses the same exclusions as the regular query in baseTributavel. Values
     * go into a single RTRT event per person, by the month of the period's payment date. Grouping
     * also includes the name, so it is available when a block is created.
     */
    public List<BlocoBPFDEC> baseParticipacaoLucro() {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = " select sum(i.valor) as VALOR,  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, i.movimentoFolha.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF, i.movimentoFolha.colaborador.pessoa.nome as NOME, i.movimentoFolha.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR"
                + " from ItemMovimentoFolha i "
                + " where i.movimentoFolha.colaborador.tipoColaborador.identificador != :menorAprendiz  "
                + " and i.movimentoFolha.colaborador.tipoColaborador.identificador != :estagiario "
                + " and      i.movimentoFolha.statusFolha.codigo != :recisao "
                + " and  i.movimentoFolha.aberturaPeriodo.dataPagamento               >= :dataInicial "
                + " and i.movimentoFolha.aberturaPeriodo.dataPagamento               <= :dataFinal "
                + " and i.movimentoFolha.empresa.empresaDados.grupoEmpresa            = :grupoEmpresa "
                + " and i.itemFeriasFolha = null  "
                + " and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro "
                + "      and i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro "
                + "       and i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro "
                + "       and i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro) "
                + // QUERO PEGAR TODOS OS EVENTOS QUE TENHA ESOCRUB ESCOLHIDO
                " and   i.eventoColaborador.tipoCalculoEvento.esocRubricasFolhaPagamento.codigo = :codigoParticipacaoLucro "
                + " group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.movimentoFolha.aberturaPeriodo.dataPagamento, i.movimentoFolha.colaborador.pessoa.complemento.cnpj, i.movimentoFolha.colaborador.pessoa.nome,  i.movimentoFolha.colaborador.tipoColaborador.identificador";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        q.setParameter("menorAprendiz", EnumConstTipoColaborador.MENOR_APRENDIZ.getValue());
        q.setParameter("estagiario", EnumConstTipoColaborador.ESTAGIARIO.getValue());
        q.setParameter("recisao", EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue());
        // The rubric code is bound as a Long literal, so changing which events count means
        // changing this value.
        q.setParameter("codigoParticipacaoLucro", 1300L);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> lista = q.list();
        List<BlocoBPFDEC> ret = new LinkedList<>();
        for (Map h : lista) {
            Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
            // The month is taken from the payroll period's payment date, not from an item date.
            Integer mes = ToolDate.monthFromDate(dataPagamento);
            Short tipoEvento = (Short) h.get("TIPO_EVENTO");
            Double valor = (Double) h.get("VALOR");
            String cpf = (String) h.get("CPF");
            Long tipoColaborador = (Long) h.get("TIPO_COLABORADOR");
            String nome = (String) h.get("NOME");
            // Negating non-proventos before the block lookup lets both the update path and the
            // creation path simply add valor. Example: a March provento row of 5000 and a March
            // desconto row of 200 for one CPF leave 4800 in the March slot.
            if (!tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                valor = -valor;
            }
            boolean achou = false;
            // A provento adds its value and any other event type subtracts it, as elsewhere. An
            // existing block is matched by the refined CPF, as new blocks store refina(cpf).
            for (BlocoBPFDEC bb : ret) {
                if (bb.getCpf().equals(ToolString.refina(cpf))) {
                    // Every event in the matched block receives the value. Blocks built here hold
                    // only the RTRT event, so that event is the one updated. The outer loop does
                    // not stop at a match, but blocks are created only when none matched, so each
                    // refined CPF has one block.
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

            // The first row for a person creates the block with the refined CPF and the
            // upper-cased, cleaned name, and seeds RTRT with that row's signed value.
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
     * Builds the single RTRT event of a profit-sharing block and puts vlrTotal, already signed by
     * the caller, into the slot for mes. A month outside 1 to 12 leaves every slot at its initial
     * value.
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
        // This one-element list is what later rows for the same person walk when they add to an
        // existing block.
        List<TipoEventoBlocoBPFDEC> tipos = new ArrayList<>();

        tipos.add(evento);
        return tipos;
    }

}
