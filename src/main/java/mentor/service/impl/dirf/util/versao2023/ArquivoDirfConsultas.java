/*
 * Gathers, for every company in one business group and an inclusive date range, the figures a
 * yearly withholding report is built from: remunerations per mapped event type, INSS and IRRF
 * withheld, dependents, the list of collaborators, profit-sharing blocks and supplier invoice
 * blocks. Each querying method gets a Hibernate session from CoreBdUtil and runs one or more HQL
 * queries whose aliased columns come back as maps. It then folds those rows into small value
 * objects keyed mostly by CPF, payment date and collaborator type. getDados fills a DirfDados by
 * calling the private collectors in turn, while the supplier and profit-sharing builders are
 * public and called on their own.
 */
package mentor.service.impl.dirf.util.versao2023;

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
 * Every query here binds the same values: dataInicial and dataFinal through setDate, so only the
 * date part is compared, and the group of the employer's company. The fields are final and no
 * method writes to them, so calling a public method again reruns its queries and returns fresh
 * lists.
 */
public class ArquivoDirfConsultas {

    /**
     * Bounds of the report. Each query compares a payment, entry or period date against them
     * inclusively, with either >= and <= or between.
     */
    private final Date dataInicial;
    private final Date dataFinal;
    private final EmpresaRh empresaRh;
    /**
     * Taken from empresaRh once. Only its grupoEmpresa is used, so the figures cover all companies
     * of that group, not just this one.
     */
    private final Empresa empresa;

    /**
     * The company is read from empresaRh at once, so empresaRh must not be null. The dates are
     * stored as given and are not checked for order.
     */
    ArquivoDirfConsultas(Date dataInicial, Date dataFinal, EmpresaRh empresaRh) {
        this.dataInicial = dataInicial;
        this.dataFinal = dataFinal;
        this.empresaRh = empresaRh;
        this.empresa = empresaRh.getEmpresa();
    }

    /**
     * Fills the report data in a fixed sequence: event-type remunerations first, then INSS, IRRF,
     * dependents and collaborators. The collectors share nothing but the constructor fields, so
     * their order does not change any result. Each list is built on its own and may hold CPFs the
     * others lack.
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
     * Loads each mapped event type whose code is in a fixed set and gathers four remuneration
     * lists for it: taxable base, indemnity values from rescissions, other bases and 13th-salary
     * values. With n matching types the method runs one lookup plus seven queries per type, so ten
     * types cost 71 queries.
     */
    private List<DifTipoEventosRemPeriodo> getTipoEventosDirf() {
        Session s = CoreBdUtil.getInstance().getSession();
        // Only types reachable through DeParaTipoEventoDirf come back, and distinct removes
        // repeats when several events map to one type. A listed code with no mapping row produces
        // no entry. The codes set below must stay in step with the named parameters cod1 to cod25.
        String hql = " select distinct r.tipoEventoDirf "
                + " from DeParaTipoEventoDirf r "
                + " where  (r.tipoEventoDirf.codigo = :cod1 "
                + " or  r.tipoEventoDirf.codigo = :cod2"
                + " or  r.tipoEventoDirf.codigo = :cod3"
                + " or  r.tipoEventoDirf.codigo = :cod4"
                + " or  r.tipoEventoDirf.codigo = :cod5"
                + " or  r.tipoEventoDirf.codigo = :cod6"
                + " or  r.tipoEventoDirf.codigo = :cod7"
                + " or  r.tipoEventoDirf.codigo = :cod8"
                + " or  r.tipoEventoDirf.codigo = :cod9"
                + " or  r.tipoEventoDirf.codigo = :cod10"
                + " or  r.tipoEventoDirf.codigo = :cod11"
                + " or  r.tipoEventoDirf.codigo = :cod12"
                + " or  r.tipoEventoDirf.codigo = :cod13"
                + " or  r.tipoEventoDirf.codigo = :cod14"
                + " or  r.tipoEventoDirf.codigo = :cod15"
                + " or  r.tipoEventoDirf.codigo = :cod16"
                + " or  r.tipoEventoDirf.codigo = :cod17"
                + " or  r.tipoEventoDirf.codigo = :cod18"
                + " or  r.tipoEventoDirf.codigo = :cod19"
                + " or  r.tipoEventoDirf.codigo = :cod20"
                + " or  r.tipoEventoDirf.codigo = :cod21"
                + " or  r.tipoEventoDirf.codigo = :cod22"
                + " or  r.tipoEventoDirf.codigo = :cod23"
                + " or  r.tipoEventoDirf.codigo = :cod24"
                + " or  r.tipoEventoDirf.codigo = :cod25"
                + ")";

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

        // One holder is built per type. Its four lists are filled by separate queries with
        // overlapping filters, so an amount can appear in more than one of them; a payroll item
        // that passes baseTributavel's first query also passes outrasBasesDirf's filter.
        List<TipoEventoDirf> ret = q.list();
        List<DifTipoEventosRemPeriodo> tiposRem = new LinkedList<>();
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
            aux.setValores13(rem13);
            tiposRem.add(aux);
        }

        return tiposRem;
    }

    /**
     * Sums payroll item values for events mapped to the given type, paid in the range within the
     * group, leaving out 13th-salary and 13th-advance calculations on either the period or the
     * event. Unlike baseTributavel, it keeps apprentices, interns, payrolls with the rescission
     * status code, and items linked to a vacation record.
     */
    @SuppressWarnings("unchecked")
    private List<DirfRemuneracoesPeriodo> outrasBasesDirf(TipoEventoDirf tipoEventoDirf) {

        String hql
                = " select sum(i.valor) as VALOR, "
                + " "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO,"
                + " i.movimentoFolha.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO,"
                + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF, "
                + " i.movimentoFolha.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from ItemMovimentoFolha i "
                + " where     "
                + " i.movimentoFolha.aberturaPeriodo.dataPagamento              "
                + " >= :dataInicial and i.movimentoFolha.aberturaPeriodo.dataPagamento              "
                + " <= :dataFinal and i.movimentoFolha.empresa.empresaDados.grupoEmpresa           "
                + " = :grupoEmpresa and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro and     "
                + " i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro and      "
                + " i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro and      "
                + " i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro)"
                + " and (i.eventoColaborador.tipoCalculoEvento.evento"
                + "               in           "
                + " (select d.evento"
                + "        from DeParaTipoEventoDirf d       "
                + " where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.movimentoFolha.aberturaPeriodo.dataPagamento,"
                + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj, i.movimentoFolha.colaborador.tipoColaborador.identificador";

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        q.setEntity("tipoEventoDirf", tipoEventoDirf);
        // The transformer turns each row into a map keyed by the select aliases, which is why
        // every selected column carries an alias that is read back by name below.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        // Rows are grouped by event sign, payment date, CPF and collaborator type, and each row
        // becomes its own entry without any merge. A CPF with 2000.0 of proventos and 150.0 of
        // other events on one date therefore gets two entries, one moved by +2000.0 and one by
        // -150.0.
        List<Map> lista = q.list();
        List<DirfRemuneracoesPeriodo> ret = new LinkedList<>();
        for (Map h : lista) {

            DirfRemuneracoesPeriodo rem = new DirfRemuneracoesPeriodo();
            ret.add(rem);

            // The casts require the mapped types of these attributes to be Date, Short, Double,
            // String and Long. A mapping change shows up here as a ClassCastException on the first
            // row.
            Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
            Short tipoEvento = (Short) h.get("TIPO_EVENTO");
            Double valor = (Double) h.get("VALOR");
            String cpf = (String) h.get("CPF");
            Long tipoColaborador = (Long) h.get("TIPO_COLABORADOR");
            rem.setCpf(cpf);
            rem.setDataPagamento(dataPagamento);
            rem.setTipoColaborador(tipoColaborador);
            // Rows matching the provento constant add their sum, and every other event type
            // subtracts it, so entries from non-provento rows carry negative amounts.
            if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                rem.setValor(rem.getValor() + valor);
            } else {
                rem.setValor(rem.getValor() - valor);
            }

        }

        return ret;
    }

    /**
     * Builds the taxable base for one event type from three sources merged into one list: regular
     * payroll items, vacation items, and rescission items dated by the rescission payment. Every
     * row passes through buildAndSetMapRemPeriodo, so amounts from different sources with the same
     * CPF, payment date and collaborator type end up in a single entry.
     */
    @SuppressWarnings("unchecked")
    private List<DirfRemuneracoesPeriodo> baseTributavel(TipoEventoDirf tipoEventoDirf) {

        // Regular payroll part. It leaves out apprentices and interns, payrolls whose status code
        // equals the rescission calculation constant, items tied to a vacation record, and 13th or
        // 13th-advance calculations. Vacation and rescission amounts therefore enter only through
        // the two later queries.
        String hql
                = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.movimentoFolha.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO,"
                + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF, "
                + " i.movimentoFolha.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from ItemMovimentoFolha i "
                + " where "
                + " i.movimentoFolha.colaborador.tipoColaborador.identificador != :menorAprendiz "
                + " and i.movimentoFolha.colaborador.tipoColaborador.identificador != :estagiario "
                + " and     "
                + " i.movimentoFolha.statusFolha.codigo != :recisao "
                + " and "
                + " i.movimentoFolha.aberturaPeriodo.dataPagamento              "
                + " >= :dataInicial and i.movimentoFolha.aberturaPeriodo.dataPagamento              "
                + " <= :dataFinal and i.movimentoFolha.empresa.empresaDados.grupoEmpresa           "
                + " = :grupoEmpresa and i.itemFeriasFolha = null "
                + " and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro and     "
                + " i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro and      "
                + " i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro and      "
                + " i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro)"
                + " and (i.eventoColaborador.tipoCalculoEvento.evento"
                + "               in           "
                + " (select d.evento"
                + "        from DeParaTipoEventoDirf d       "
                + " where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento,"
                + " i.movimentoFolha.aberturaPeriodo.dataPagamento, i.movimentoFolha.colaborador.pessoa.complemento.cnpj,"
                + " i.movimentoFolha.colaborador.tipoColaborador.identificador";

        Session s = CoreBdUtil.getInstance().getSession();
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
        // Grouping includes the event sign, so a CPF often returns one provento row and one
        // non-provento row for the same date. The merge nets them into one entry.
        for (Map h : lista) {

            buildAndSetMapRemPeriodo(h, ret);

        }

        // Vacation items are dated by ferias.dataPagamento rather than the payroll period. Valor
        // is the sum of the itemFerias values for the same key.
        s = CoreBdUtil.getInstance().getSession();
        // Navigating through itemFeriasFolha is an implicit inner join in HQL, so payroll items
        // without a vacation link drop out. This part tests only the group, the vacation payment
        // date and the mapping of the vacation item's event, with no collaborator-type, status or
        // 13th filters. The sign still comes from the payroll item's own event.
        hql = " select sum(i.itemFeriasFolha.itemFerias.valor) as VALOR, "
                + " "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO,"
                + " i.itemFeriasFolha.itemFerias.ferias.dataPagamento as DATA_PAGAMENTO,"
                + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF, "
                + " i.movimentoFolha.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from ItemMovimentoFolha i "
                + " where  "
                + " (i.movimentoFolha.empresa.empresaDados.grupoEmpresa = :grupoEmpresa and i.itemFeriasFolha.itemFerias.ferias.dataPagamento between :dataInicial and :dataFinal) "
                + " and (i.itemFeriasFolha.itemFerias.eventoColaborador.tipoCalculoEvento.evento"
                + "               in           "
                + " (select d.evento"
                + "        from DeParaTipoEventoDirf d       "
                + " where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.itemFeriasFolha.itemFerias.ferias.dataPagamento , "
                + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj , "
                + " i.movimentoFolha.colaborador.tipoColaborador.identificador ";

        q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setEntity("tipoEventoDirf", tipoEventoDirf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        lista = q.list();
        for (Map h : lista) {

            buildAndSetMapRemPeriodo(h, ret);

        }

        // Rescission part. It reads ItemMovimentoRescisao, dated and grouped by the rescission's
        // payment date and collaborator, and drops only 13th and 13th-advance calculations on the
        // event. It has no collaborator-type filter.
        hql
                = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.recisao.dataPagamento as DATA_PAGAMENTO, i.recisao.colaborador.pessoa.complemento.cnpj as CPF, "
                + " i.recisao.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from ItemMovimentoRescisao i where "
                + " i.recisao.dataPagamento between :dataInicial and :dataFinal "
                + " and i.recisao.empresa.empresaDados.grupoEmpresa "
                + "  = :grupoEmpresa and ( "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro and "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro) "
                + " and (i.eventoColaborador.tipoCalculoEvento.evento"
                + "               in           "
                + " (select d.evento"
                + "        from DeParaTipoEventoDirf d       "
                + " where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.recisao.dataPagamento, i.recisao.colaborador.pessoa.complemento.cnpj, i.recisao.colaborador.tipoColaborador.identificador ";

        Query q1 = s.createQuery(hql);
        q1.setDate("dataInicial", dataInicial);
        q1.setDate("dataFinal", dataFinal);
        q1.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q1.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q1.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        q1.setEntity("tipoEventoDirf", tipoEventoDirf);
        q1.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        lista = q1.list();
        // Rescission rows join any payroll or vacation entry with the same CPF, date and type. A
        // rescission paid on a date with no other payment appends a new entry.
        for (Map h : lista) {
            buildAndSetMapRemPeriodo(h, ret);

        }

        return ret;
    }

    /**
     * Collects, for each payroll item linked to a rescission item, that rescission item's value,
     * dated by the rescission payment, when the rescission item's event maps to the given type.
     * The group test uses the payroll movement's company.
     */
    @SuppressWarnings("unchecked")
    private List<DirfRemuneracoesPeriodo> getOutrosValoresIndenizatorios(TipoEventoDirf tipoEventoFirf) {
        // There is no sum or group by, so each payroll item is one row. The sign comes from the
        // payroll item's event, while the mapping test uses the rescission item's event.
        String hql
                = " select i.itemMovRescisao.valor as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.itemMovRescisao.recisao.dataPagamento as DATA_PAGAMENTO, i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF, "
                + " i.movimentoFolha.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from ItemMovimentoFolha i where "
                + "  (i.movimentoFolha.empresa.empresaDados.grupoEmpresa = :grupoEmpresa and i.itemMovRescisao.recisao.dataPagamento between :dataInicial and :dataFinal) and (i.itemMovRescisao.eventoColaborador.tipoCalculoEvento.evento"
                + "               in           "
                + " (select d.evento"
                + "        from DeParaTipoEventoDirf d       "
                + " where d.tipoEventoDirf = :tipoEventoDirf))";

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setParameter("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setParameter("tipoEventoDirf", tipoEventoFirf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> lista = q.list();
        List<DirfRemuneracoesPeriodo> ret = new LinkedList<>();
        // Each row becomes a separate entry, so one CPF can hold several entries for the same
        // date. Code that needs a total per person must add them up.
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
     * Gathers 13th-salary amounts for one event type in two parts: items of a 13th calculation
     * paid in the range, and items of a complementary 13th calculation whose period starts in the
     * range. Neither query selects a payment date, so the merged entries carry a null date and are
     * told apart by CPF and collaborator type only.
     */
    @SuppressWarnings("unchecked")
    private List<DirfRemuneracoesPeriodo> getRemuneracoes13SalarioFinal(TipoEventoDirf tipoEventoDirf) {

        Session s = CoreBdUtil.getInstance().getSession();
        // A row qualifies when the payroll is in the group, its period was paid in the range,
        // either the period's or the event's calculation is the 13th, and its event maps to the
        // given type. The first alternative also checks that dataDemissao is null or after
        // dataFinal.
        String hql = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO,"
                + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF , "
                + " i.movimentoFolha.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from ItemMovimentoFolha i where "
                + "     ( "
                + "( (i.movimentoFolha.colaborador.dataDemissao is null or i.movimentoFolha.colaborador.dataDemissao > :dataFinal ) "
                + " and   "
                + " (i.movimentoFolha.aberturaPeriodo.dataPagamento              "
                + " >= :dataInicial and i.movimentoFolha.aberturaPeriodo.dataPagamento              "
                + " <= :dataFinal and i.movimentoFolha.empresa.empresaDados.grupoEmpresa         "
                + "  = :grupoEmpresa and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :decTerceiro or      "
                + "  i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha = :decTerceiro         "
                + " ))) "
                + "    or    "
                + " (i.movimentoFolha.aberturaPeriodo.dataPagamento              "
                + " >= :dataInicial and i.movimentoFolha.aberturaPeriodo.dataPagamento              "
                + " <= :dataFinal and i.movimentoFolha.empresa.empresaDados.grupoEmpresa         "
                + "  = :grupoEmpresa and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :decTerceiro or      "
                + "  i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha = :decTerceiro         "
                + " ))) and (i.eventoColaborador.tipoCalculoEvento.evento"
                + "               in           "
                + " (select d.evento"
                + "        from DeParaTipoEventoDirf d       "
                + " where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.movimentoFolha.colaborador.pessoa.complemento.cnpj ,"
                + " i.movimentoFolha.colaborador.tipoColaborador.identificador  ";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setEntity("tipoEventoDirf", tipoEventoDirf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> lista = q.list();
        List<DirfRemuneracoesPeriodo> ret = new LinkedList<>();
        // DATA_PAGAMENTO is not in the select, so the map returns null for it and the merge
        // compares null dates. A person's proventos and other events fold into one entry: a 1200.0
        // provento and a 100.0 non-provento give a net change of 1100.0.
        for (Map h : lista) {

            buildAndSetMapRemPeriodo(h, ret);

        }

        Session s1 = CoreBdUtil.getInstance().getSession();
        // Complementary 13th items are picked by the period's dataInicio rather than its payment
        // date. Only the event's calculation is compared with the complementary constant, and no
        // 13th-advance or collaborator-type exclusion applies.
        String hql1
                = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF,"
                + "  i.movimentoFolha.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from ItemMovimentoFolha i where "
                + " i.movimentoFolha.aberturaPeriodo.dataInicio              "
                + " >= :dataInicial and i.movimentoFolha.aberturaPeriodo.dataInicio              "
                + " <= :dataFinal and i.movimentoFolha.empresa.empresaDados.grupoEmpresa         "
                + "  = :grupoEmpresa and (i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha = :compDec ) "
                + " and (i.eventoColaborador.tipoCalculoEvento.evento"
                + "               in           "
                + " (select d.evento"
                + "        from DeParaTipoEventoDirf d       "
                + " where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.movimentoFolha.colaborador.pessoa.complemento.cnpj"
                + ", i.movimentoFolha.colaborador.tipoColaborador.identificador";

        Query q1 = s1.createQuery(hql1);
        q1.setDate("dataInicial", dataInicial);
        q1.setDate("dataFinal", dataFinal);
        q1.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q1.setShort("compDec", EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR_DEC.getValue());
        q1.setEntity("tipoEventoDirf", tipoEventoDirf);
        q1.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        lista = q1.list();
        // These rows merge into the first query's entries when CPF and type match, so a person's
        // regular and complementary 13th amounts end in one value.
        for (Map h : lista) {

            buildAndSetMapRemPeriodo(h, ret);

        }
        return ret;

    }

    /**
     * Adds one grouped row to the list. It looks for an entry with the same CPF, payment date and
     * collaborator type and appends a new one if none exists. It then adds the row's sum for a
     * provento or subtracts it for any other event type. The map keys must match the callers'
     * aliases exactly; a missing key reads as null.
     */
    private void buildAndSetMapRemPeriodo(Map h, List<DirfRemuneracoesPeriodo> ret) {
        Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
        Short tipoEvento = (Short) h.get("TIPO_EVENTO");
        Double valor = (Double) h.get("VALOR");
        String cpf = (String) h.get("CPF");
        Long tipoColaborador = (Long) h.get("TIPO_COLABORADOR");

        // Objects.equals lets null CPFs, dates or types match each other, which the 13th-salary
        // collector relies on because its rows carry no date. The search walks the whole list for
        // every row, so the cost grows with the square of the entry count.
        Optional<DirfRemuneracoesPeriodo> found = ret.stream().filter((i) -> Objects.equals(i.getCpf(), cpf) && Objects.equals(i.getDataPagamento(), dataPagamento) && Objects.equals(i.getTipoColaborador(), tipoColaborador)).findFirst();

        DirfRemuneracoesPeriodo rem;
        if (found.isPresent()) {
            rem = found.get();
        } else {
            rem = new DirfRemuneracoesPeriodo();
            ret.add(rem);
        }

        // On a found entry these setters write back the values it already matched on. On a new
        // entry they set its key.
        rem.setCpf(cpf);
        rem.setDataPagamento(dataPagamento);
        rem.setTipoColaborador(tipoColaborador);
        // Example: for one CPF, date and type, a 3000.0 provento row and a 450.0 non-provento row,
        // in either order, leave the entry 2550.0 above its starting value.
        if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
            rem.setValor(rem.getValor() + valor);
        } else {
            rem.setValor(rem.getValor() - valor);
        }
    }

    /**
     * Builds the IRRF withheld per person from four queries in order: salary IRRF, 13th IRRF,
     * vacation IRRF and rescission IRRF. Later steps search the entries built by earlier ones, so
     * the order matters. The 13th step attaches to the first entry with the same CPF. The vacation
     * and rescission steps attach to entries with the same CPF, payment date and type.
     */
    @SuppressWarnings("unchecked")
    private List<DirfValoresIRRFPer> getValoresIrrf() {
        Session s = CoreBdUtil.getInstance().getSession();
        // Salary IRRF skips payrolls whose status code equals the rescission constant. Rescission
        // IRRF is added separately from Recisao in the last step.
        String hql = " select sum(m.vrIrrfSalario) as VR_IRRF, m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, m.colaborador.pessoa.complemento.cnpj as CPF, "
                + " m.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from MovimentoFolha m "
                + " where  "
                + " m.statusFolha.codigo != :recisao "
                + " and "
                + "      m.aberturaPeriodo.dataPagamento              "
                + " >= :dataInicial and m.aberturaPeriodo.dataPagamento              "
                + " <= :dataFinal and m.empresa.empresaDados.grupoEmpresa           "
                + " = :grupoEmpresa"
                + " group by m.aberturaPeriodo.dataPagamento, m.colaborador.pessoa.complemento.cnpj,"
                + "m.colaborador.tipoColaborador.identificador "
                + "";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("recisao", EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue());
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> lista = q.list();
        List<DirfValoresIRRFPer> ret = new LinkedList<>();
        // The group by makes each date, CPF and type unique here, so no search is needed and every
        // row becomes a new entry.
        for (Map map : lista) {
            String cpf = (String) map.get("CPF");
            Double vrIR = (Double) map.get("VR_IRRF");
            Date dataPag = (Date) map.get("DATA_PAGAMENTO");
            Long tipoColaborador = (Long) map.get("TIPO_COLABORADOR");
            DirfValoresIRRFPer rem = new DirfValoresIRRFPer();
            rem.setCpf(cpf);
            rem.setValorIRRF(vrIR);
            // The 13th total starts at zero so the next step can add to it.
            rem.setValorIRRF13(0.0);
            rem.setTipoColaborador(tipoColaborador);
            rem.setDataPagamento(dataPag);
            ret.add(rem);
        }

        // tipoFolha = 2 rows are filtered by payment date. All others are filtered by the period
        // lying wholly inside the range, using dataInicio and dataFinal. The 13th tax is summed per
        // date, CPF and type.
        String hql13 = " select  sum(m.vrIrrf13Sal) as VR_IRRF_13SAL, m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, m.colaborador.pessoa.complemento.cnpj as CPF, "
                + " m.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from MovimentoFolha m "
                + " where  "
                + " m.statusFolha.codigo != :recisao and ("
                + " (m.aberturaPeriodo.tipoCalculo.tipoFolha = 2 and m.aberturaPeriodo.dataPagamento              "
                + " >= :dataInicial and m.aberturaPeriodo.dataPagamento              "
                + " <= :dataFinal ) "
                + " or "
                + " (m.aberturaPeriodo.tipoCalculo.tipoFolha != 2 and m.aberturaPeriodo.dataInicio              "
                + " >= :dataInicial and m.aberturaPeriodo.dataFinal              "
                + " <= :dataFinal ) "
                + ") and m.empresa.empresaDados.grupoEmpresa           "
                + " = :grupoEmpresa"
                + " group by m.aberturaPeriodo.dataPagamento, m.colaborador.pessoa.complemento.cnpj,"
                + "m.colaborador.tipoColaborador.identificador "
                + "";
        q = s.createQuery(hql13);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("recisao", EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue());
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> lista13 = q.list();
        // The 13th amount is added to the first entry whose CPF matches, whatever its date or
        // type. A CPF with salary entries on several dates puts the whole 13th value on the first
        // of them in list order, and the first query has no order by. Only a CPF with no entry at
        // all gets a new one, dated by the 13th row. The comparison calls getCpf().equals, so
        // entries must have a non-null CPF.
        for (Map map : lista13) {
            String cpf = (String) map.get("CPF");
            if (cpf.equals("12345678909")) {
                System.out.println("");
            }
            Double vrIR13 = (Double) map.get("VR_IRRF_13SAL");
            Date dataPag = (Date) map.get("DATA_PAGAMENTO");
            Long tipoColaborador = (Long) map.get("TIPO_COLABORADOR");
            boolean achou = false;
            for (DirfValoresIRRFPer d : ret) {
                if (d.getCpf().equals(cpf)) {
                    d.setValorIRRF13(vrIR13 + d.getValorIRRF13());
                    achou = true;
                    break;
                }
            }
            if (achou == false) {

                DirfValoresIRRFPer rem = new DirfValoresIRRFPer();
                rem.setCpf(cpf);
                rem.setValorIRRF13(vrIR13);
                rem.setTipoColaborador(tipoColaborador);
                rem.setDataPagamento(dataPag);
                ret.add(rem);
            }
        }

        lista = null;
        // Vacation IRRF comes from FeriasColaborador. It is dated by the vacation payment, tied to
        // the group through the vacation period's company, and tied to the person through the
        // acquisition period's collaborator.
        hql = " select sum(f.vrIrrfFerias) as VR_IRRF, "
                + " f.dataPagamento as DATA_PAGAMENTO, f.periodoAqFeriasColab.colaborador.pessoa.complemento.cnpj as CPF , "
                + " f.periodoAqFeriasColab.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from FeriasColaborador f "
                + " where  "
                + " f.dataPagamento between :dataInicial and :dataFinal "
                + " and  f.periodoFerias.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " group by  f.dataPagamento, f.periodoAqFeriasColab.colaborador.pessoa.complemento.cnpj ,  "
                + " f.periodoAqFeriasColab.colaborador.tipoColaborador.identificador ";

        Query q1 = s.createQuery(hql);
        q1.setDate("dataInicial", dataInicial);
        q1.setDate("dataFinal", dataFinal);
        q1.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q1.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        lista = q1.list();
        for (Map map : lista) {
            String cpf = (String) map.get("CPF");
            if (cpf.equals("98765432100")) {
                System.out.println("");
            }
            Double vrIR = (Double) map.get("VR_IRRF");

            Date dataPag = (Date) map.get("DATA_PAGAMENTO");
            Long tipoColaborador = (Long) map.get("TIPO_COLABORADOR");

            // Unlike the 13th step, this match uses CPF, payment date and type, so vacation IRRF
            // paid on a date without payroll gets its own entry.
            Optional<DirfValoresIRRFPer> found = ret.stream().filter((i) -> Objects.equals(i.getCpf(), cpf) && Objects.equals(i.getDataPagamento(), dataPag) && Objects.equals(i.getTipoColaborador(), tipoColaborador)).findFirst();

            DirfValoresIRRFPer rem;
            if (found.isPresent()) {
                rem = found.get();
            } else {
                rem = new DirfValoresIRRFPer();
                ret.add(rem);
            }
            rem.setCpf(cpf);
            rem.setTipoColaborador(tipoColaborador);
            // The vacation value is assigned, not added. The query groups by the same three fields
            // the search uses, so each key arrives only once in this step, and no earlier step
            // sets this field.
            rem.setValorIRRFFerias(vrIR);
            rem.setDataPagamento(dataPag);

        }

        // Rescission IRRF puts each rescission's ordinary and vacation withholding into one sum
        // and its 13th withholding into another, grouped by payment date, CPF and type.
        hql = " select sum(r.vrlIrrf + r.vlrIrrfFerias) as VR_IRRF ,  sum(r.vlrIrrf13) as VR_IRRF_13SAL, "
                + " r.dataPagamento as DATA_PAGAMENTO, r.colaborador.pessoa.complemento.cnpj as CPF, "
                + " r.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from Recisao r "
                + " where  "
                + " r.dataPagamento between :dataInicial and :dataFinal "
                + " and  r.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " group by  r.dataPagamento, r.colaborador.pessoa.complemento.cnpj ,  "
                + " r.colaborador.tipoColaborador.identificador ";

        Query q2 = s.createQuery(hql);
        q2.setDate("dataInicial", dataInicial);
        q2.setDate("dataFinal", dataFinal);
        q2.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q2.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        lista = q2.list();
        // vrIRFerias holds the rescission's 13th IRRF, read from VR_IRRF_13SAL, and is added to
        // the 13th total. The ordinary plus vacation part goes into valorIRRF.
        for (Map map : lista) {
            String cpf = (String) map.get("CPF");
            Double vrIR = (Double) map.get("VR_IRRF");
            Double vrIRFerias = (Double) map.get("VR_IRRF_13SAL");
            if (vrIRFerias > 0) {
                System.out.println("");
            }
            Date dataPag = (Date) map.get("DATA_PAGAMENTO");
            Long tipoColaborador = (Long) map.get("TIPO_COLABORADOR");

            Optional<DirfValoresIRRFPer> found = ret.stream().filter((i) -> Objects.equals(i.getCpf(), cpf) && Objects.equals(i.getDataPagamento(), dataPag) && Objects.equals(i.getTipoColaborador(), tipoColaborador)).findFirst();

            DirfValoresIRRFPer rem;
            if (found.isPresent()) {
                rem = found.get();
            } else {
                rem = new DirfValoresIRRFPer();
                ret.add(rem);
            }
            rem.setCpf(cpf);
            rem.setTipoColaborador(tipoColaborador);
            // Both totals add onto a matched entry, so a rescission paid on the same date as a
            // payroll adds to that payroll's withholding: 200.0 of salary IRRF plus 80.0 of
            // rescission IRRF gives 280.0.
            rem.setValorIRRF(rem.getValorIRRF() + vrIR);
            rem.setValorIRRF13(rem.getValorIRRF13() + vrIRFerias);
            rem.setDataPagamento(dataPag);
        }

        return ret;
    }

    /**
     * Builds the INSS withheld per CPF and payment date from payroll salary INSS, vacation INSS
     * and 13th INSS. Entries are keyed by CPF and date only, so rows for one person under
     * different collaborator types on the same date share an entry whose type is the last one
     * written.
     */
    @SuppressWarnings("unchecked")
    private List<DirfValoresInssPer> getValoresInss() {

        Session s = CoreBdUtil.getInstance().getSession();
        // No status filter applies here, so payrolls with the rescission status code count toward
        // salary INSS.
        String hql = " select sum(m.vrInssSalario ) as VR_INSS, sum(m.vrInss13Sal) as VR_INSS_13SAL, m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, "
                + " m.colaborador.pessoa.complemento.cnpj as CPF , "
                + " m.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from MovimentoFolha m "
                + " where     "
                + " m.aberturaPeriodo.dataPagamento              "
                + " >= :dataInicial and m.aberturaPeriodo.dataPagamento              "
                + " <= :dataFinal "
                + " and m.empresa.empresaDados.grupoEmpresa           "
                + " = :grupoEmpresa"
                + " group by m.aberturaPeriodo.dataPagamento, m.colaborador.pessoa.complemento.cnpj ,"
                + "m.colaborador.tipoColaborador.identificador "
                + "";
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

            // The search ignores collaborator type, unlike the IRRF collector, so two grouped rows
            // that differ only in type add into one entry.
            Optional<DirfValoresInssPer> found = ret.stream().filter((i) -> Objects.equals(i.getCpf(), cpf) && Objects.equals(i.getDataPagamento(), dataPag)).findFirst();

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

        lista = null;
        // Vacation INSS, dated by the vacation payment, is added into the same valorInss total as
        // salary INSS rather than kept apart.
        hql = " select sum(f.vrInssFerias) as VR_INSS, "
                + " f.dataPagamento as DATA_PAGAMENTO, f.periodoAqFeriasColab.colaborador.pessoa.complemento.cnpj as CPF , "
                + " f.periodoAqFeriasColab.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from FeriasColaborador f "
                + " where  "
                + " f.dataPagamento between :dataInicial and :dataFinal "
                + " and  f.periodoFerias.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " group by  f.dataPagamento, f.periodoAqFeriasColab.colaborador.pessoa.complemento.cnpj ,  "
                + " f.periodoAqFeriasColab.colaborador.tipoColaborador.identificador ";

        Query q1 = s.createQuery(hql);
        q1.setDate("dataInicial", dataInicial);
        q1.setDate("dataFinal", dataFinal);
        q1.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q1.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        lista = q1.list();
        for (Map map : lista) {
            String cpf = (String) map.get("CPF");
            Double vrInss = (Double) map.get("VR_INSS");
            Date dataPag = (Date) map.get("DATA_PAGAMENTO");
            Long tipoColaborador = (Long) map.get("TIPO_COLABORADOR");

            Optional<DirfValoresInssPer> found = ret.stream().filter((i) -> Objects.equals(i.getCpf(), cpf) && Objects.equals(i.getDataPagamento(), dataPag)).findFirst();

            DirfValoresInssPer rem;
            if (found.isPresent()) {
                rem = found.get();
            } else {
                rem = new DirfValoresInssPer();
                ret.add(rem);
            }
            rem.setCpf(cpf);
            rem.setTipoColaborador(tipoColaborador);
            // Example: 330.0 of salary INSS and 120.0 of vacation INSS paid to one CPF on the same
            // date end as one entry with 450.0 added to its valorInss.
            rem.setValorInss(rem.getValorInss() + vrInss);
            rem.setDataPagamento(dataPag);

        }

        // 13th INSS uses the same date rule as the 13th IRRF query. Grouping also by vrInss13Sal
        // splits a key into one row per distinct amount, and the loop adds every such row into the
        // same entry, so the total per CPF and date does not change. For example, 100.0 and 50.0
        // come back as two rows that add to 150.0.
        hql = " select  sum(m.vrInss13Sal) as VR_INSS_13SAL, m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, m.colaborador.pessoa.complemento.cnpj as CPF , "
                + " m.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR "
                + " from MovimentoFolha m "
                + " where "
                + " ( "
                + "(m.aberturaPeriodo.tipoCalculo.tipoFolha = 2 and m.aberturaPeriodo.dataPagamento              "
                + " >= :dataInicial and m.aberturaPeriodo.dataPagamento              "
                + " <= :dataFinal ) "
                + " or "
                + " (m.aberturaPeriodo.tipoCalculo.tipoFolha != 2 and m.aberturaPeriodo.dataInicio              "
                + " >= :dataInicial and m.aberturaPeriodo.dataFinal              "
                + " <= :dataFinal ) "
                + ") and m.empresa.empresaDados.grupoEmpresa           "
                + " = :grupoEmpresa"
                + " group by m.aberturaPeriodo.dataPagamento, m.colaborador.pessoa.complemento.cnpj,"
                + "m.colaborador.tipoColaborador.identificador ,m.vrInss13Sal"
                + "";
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
            Optional<DirfValoresInssPer> found = ret.stream().filter((i) -> Objects.equals(i.getCpf(), cpf) && Objects.equals(i.getDataPagamento(), dataPag)).findFirst();

            DirfValoresInssPer rem;
            if (found.isPresent()) {
                rem = found.get();
            } else {
                rem = new DirfValoresInssPer();
                ret.add(rem);
            }
            rem.setCpf(cpf);
            rem.setTipoColaborador(tipoColaborador);
            // Added to valorInss13 only, so salary and 13th INSS stay separate within one entry.
            rem.setValorInss13(rem.getValorInss13() + vrInss13);
            rem.setDataPagamento(dataPag);

        }
        return ret;
    }

    /**
     * Lists the IRRF dependent count of every payroll movement paid in the range within the group,
     * one entry per movement with its CPF and payment date.
     */
    @SuppressWarnings("unchecked")
    private List<DirfDependentes> getDependentes() {

        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select m.nrDepIrrf as NR_DEP_IRRF, m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, m.colaborador.pessoa.complemento.cnpj as CPF "
                + " from MovimentoFolha m where     "
                + "m.aberturaPeriodo.dataPagamento           "
                + "    >= :dataInicial and m.aberturaPeriodo.dataPagamento              "
                + " <= :dataFinal and m.empresa.empresaDados.grupoEmpresa         "
                + "  = :grupoEmpresa";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> lista = q.list();
        List<DirfDependentes> ret = new LinkedList<>();
        // Nothing is grouped or merged, so a person with two movements paid on the same date gets
        // two entries, possibly with different counts. Collaborator type is not read and no type
        // is excluded.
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
     * Lists the people the report covers, leaving out apprentices and interns. A collaborator is
     * included when a payroll movement of the group was paid in the range, or when a rescission
     * for them was paid in the range and their dismissal date is before dataInicial.
     */
    @SuppressWarnings("unchecked")
    private List<BlocoBPFDEC> getColaboradores() {

        Session s = CoreBdUtil.getInstance().getSession();
        // The join keeps the group test on the payroll movement even for the rescission branch, so
        // a dismissed collaborator still needs some payroll movement in the group. Distinct
        // applies to the CPF, name and type together, so one CPF appears twice if its name or type
        // differs between rows. Results come sorted by CPF.
        String hql = " select distinct c.pessoa.complemento.cnpj as CPF, c.pessoa.nome as NOME_COLABORADOR, "
                + " c.tipoColaborador.identificador as COD_TIPO_COLABORADOR "
                + " from MovimentoFolha m inner join m.colaborador c "
                + " where "
                + " c.tipoColaborador.identificador != :menorAprendiz "
                + " and c.tipoColaborador.identificador != :estagiario "
                + " and     "
                + "((m.aberturaPeriodo.dataPagamento  >= :dataInicial and m.aberturaPeriodo.dataPagamento  <= :dataFinal)"
                + " or exists (from Recisao r where r.colaborador = c and r.dataPagamento between :dataInicial and :dataFinal and c.dataDemissao < :dataInicial))"
                + " and m.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + "  order by  c.pessoa.complemento.cnpj ";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setParameter("menorAprendiz", EnumConstTipoColaborador.MENOR_APRENDIZ.getValue());
        q.setParameter("estagiario", EnumConstTipoColaborador.ESTAGIARIO.getValue());
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> aux = q.list();
        List<BlocoBPFDEC> ret = new LinkedList<>();
        // CPF and name are copied as read, without the refining and upper-casing the
        // profit-sharing and supplier blocks apply.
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
     * Builds one block per supplier from third-party invoices entered in the range within the
     * group whose IRRF value and Lei 10833 value are both above zero. Each block holds the two
     * monthly series made by createTipoEvento: RTRT sums the invoice totals, and the second
     * series, labeled RTIRF, sums the Lei 10833 values.
     */
    public List<BlocoBPJDec> getNotasFiscaislei10833() {
        // The inner join on valoresNfTerceiros, together with distinct, returns each invoice once.
        // Rows are sorted by the supplier unit's own document, while blocks are matched on the
        // supplier's person document, so block order follows first appearance in that sort.
        String hql = " select distinct n from NotaFiscalTerceiros n "
                + " inner join n.valoresNfTerceiros valores "
                + " where "
                + " n.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " and "
                + " n.dataEntrada between :dataInicial and :dataFinal "
                + " and "
                + " valores.valorIrrf > 0 "
                + " and "
                + " valores.valorLei10833 > 0 order by n.unidadeFatFornecedor.pessoa.complemento.cnpj";
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setParameter("grupoEmpresa", empresa.getGrupoEmpresa());
        List retorno = q.list();

        // A null or empty result returns a new empty ArrayList, so callers do not receive null.
        if (retorno != null && !retorno.isEmpty()) {
            List<BlocoBPJDec> blocoPj = new ArrayList<>();
            for (Object object : retorno) {
                NotaFiscalTerceiros nota = (NotaFiscalTerceiros) object;
                Date dataEntrada = nota.getDataEntrada();
                // The month decides which monthly field receives the amounts. The branches handle
                // values 1 to 12, and any other value adds nothing.
                Integer mes = ToolDate.monthFromDate(dataEntrada);
                Double vlrTotal = nota.getValoresNfTerceiros().getValorTotal();
                Double vlrLei = nota.getValoresNfTerceiros().getValorLei10833();
                boolean achou = false;
                // Each invoice is checked against every block built so far. A block is created
                // only when none matched, so at most one block exists per refined document, and
                // the loop adds to a single block even without a break.
                for (BlocoBPJDec b : blocoPj) {
                    System.err.println(ToolString.refina(nota.getUnidadeFatFornecedor().getPessoa().getComplemento().getCnpj()));
                    System.err.println(b.getCpf());
                    // Suppliers are matched by the fornecedor's pessoa CNPJ after refina, the
                    // same document a new block stores.
                    if (ToolString.refina(b.getCpf()).equals(ToolString.refina(nota.getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getCnpj()))) {
                        achou = true;
                        for (TipoEventoBlocoBPJDEC evento : b.getEventos()) {
                            // In a matched block, RTRT gets the invoice total and every other
                            // event, which is the RTIRF series from createTipoEvento, gets the Lei
                            // 10833 value. Invoices in March with 5000.0 and 230.0 and in May with
                            // 2000.0 and 92.0 add 5000.0 and 2000.0 to RTRT and 230.0 and 92.0 to
                            // the other series in those months.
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

                // A new block stores the refined supplier document and the supplier's name
                // upper-cased and passed through clearSpecialCharacXML. Both of its series start
                // from this invoice's amounts.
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
        return new ArrayList<>();
    }

    /**
     * Groups suppliers the same way as getNotasFiscaislei10833, but keeps every invoice with IRRF
     * above zero whatever its Lei 10833 value, and the second series sums the IRRF.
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
                            // RTRT takes the invoice total and the other series takes the
                            // invoice's IRRF, so a July invoice with a 1000.0 total and 15.0 of
                            // IRRF adds those two amounts to July.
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

                // A supplier seen for the first time starts a block whose RTIRF series holds this
                // invoice's IRRF.
                if (achou == false) {
                    BlocoBPJDec b = new BlocoBPJDec();
                    b.setCpf(ToolString.refina(nota.getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getCnpj()));
                    b.setNome(ToolString.clearSpecialCharacXML(nota.getUnidadeFatFornecedor().getFornecedor().getPessoa().getNome().toUpperCase()));
                    b.setEventos(createTipoEvento(b, vlrIrrf, vlrTotal, mes));
                    blocoPj.add(b);
                }

            }
            return blocoPj;
        }
        return new ArrayList<>();
    }

    /**
     * Creates the two monthly series of a supplier block. RTRT receives vlrTotal and RTIRF
     * receives vlrIrrf, each in the field for mes, with RTRT first in the list. The invoice
     * builders' merge loops treat RTRT as the total series and any other label as the second
     * series, so they depend on these two labels.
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
        List<TipoEventoBlocoBPJDEC> tipos = new ArrayList<>();
        tipos.add(evento);
        evento = new TipoEventoBlocoBPJDEC();
        // vlrIrrf is whatever second amount the caller passes: the IRRF from getNotasFiscaisIRRF
        // or the Lei 10833 value from getNotasFiscaislei10833.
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
     * Profit-sharing blocks come from payroll items whose eSocial rubric codigo is 1300, with the
     * same exclusions as baseTributavel. Values are added by payment month: a provento adds its
     * value and any other event type subtracts it.
     */
    @SuppressWarnings("unchecked")
    public List<BlocoBPFDEC> baseParticipacaoLucro() {

        Session s = CoreBdUtil.getInstance().getSession();
        // The query also groups by the collaborator's name so it can be returned. Two names under
        // one CPF produce separate rows that still fold into one block, which keeps the first name
        // seen.
        String hql = " select sum(i.valor) as VALOR, i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO,"
                + " i.movimentoFolha.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF, "
                + " i.movimentoFolha.colaborador.pessoa.nome as NOME,"
                + " i.movimentoFolha.colaborador.tipoColaborador.identificador as TIPO_COLABORADOR"
                + " from ItemMovimentoFolha i where "
                + " i.movimentoFolha.colaborador.tipoColaborador.identificador "
                + " != :menorAprendiz "
                + " and i.movimentoFolha.colaborador.tipoColaborador.identificador != :estagiario "
                + " and     "
                + " i.movimentoFolha.statusFolha.codigo != :recisao "
                + " and "
                + " i.movimentoFolha.aberturaPeriodo.dataPagamento              "
                + " >= :dataInicial and i.movimentoFolha.aberturaPeriodo.dataPagamento              "
                + " <= :dataFinal and i.movimentoFolha.empresa.empresaDados.grupoEmpresa           "
                + " = :grupoEmpresa and i.itemFeriasFolha = null "
                + " and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro and     "
                + " i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro and      "
                + " i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro and      "
                + " i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro) "
                + " and   i.eventoColaborador.tipoCalculoEvento.esocRubricasFolhaPagamento.codigo = :codigoParticipacaoLucro "
                + " group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.movimentoFolha.aberturaPeriodo.dataPagamento,"
                + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj, i.movimentoFolha.colaborador.pessoa.nome, "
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
            // The month of the payroll period's payment date picks the field the value goes to.
            Integer mes = ToolDate.monthFromDate(dataPagamento);
            Short tipoEvento = (Short) h.get("TIPO_EVENTO");
            Double valor = (Double) h.get("VALOR");
            String cpf = (String) h.get("CPF");
            Long tipoColaborador = (Long) h.get("TIPO_COLABORADOR");
            String nome = (String) h.get("NOME");
            // The sign is applied once here, so the same signed value serves a new block and an
            // existing one. A 2000.0 provento and a 300.0 non-provento paid in the same month for
            // one CPF add a net 1700.0 to that month.
            if (!tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                valor = -valor;
            }
            boolean achou = false;
            // Blocks are created only when no refined CPF matched, so at most one block matches.
            // Each match adds to every event of the block, and createTipoEventoLucro gives a block
            // a single RTRT series.
            for (BlocoBPFDEC bb : ret) {
                // The match compares the refined query CPF with the refined CPF stored in the block.
                if (bb.getCpf().equals(ToolString.refina(cpf))) {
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
            // A new block stores the refined CPF and the name upper-cased and XML-cleaned, and
            // starts its RTRT series from this row's signed value.
            if (achou == false) {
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
     * Builds a profit-sharing block's series: one RTRT event with vlrTotal in the field for mes,
     * left unchanged when mes is outside 1 to 12. Unlike createTipoEvento, it adds no tax series.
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
        List<TipoEventoBlocoBPFDEC> tipos = new ArrayList<>();
        tipos.add(evento);

        return tipos;

    }

}
