/*
 * Collects the payroll figures for one annual DIRF file, covering every company in the same group
 * as the given company for a payment-date window. getDados is the only public entry point. It
 * calls the private query methods, which read the shared, final date and company fields and open a
 * session from CoreBdUtil. Each method runs HQL with AliasToEntityMapResultTransformer, so every
 * row arrives as a Map keyed by the select aliases, and then turns those rows into per-CPF,
 * per-payment-date records. In the remuneration lists, provento event amounts raise a record's
 * value and amounts of any other event type lower it.
 */
package mentor.service.impl.dirf.util.versao2018;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.TipoEventoDirf;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import mentor.service.impl.dirf.util.model.BlocoBPFDEC;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class ArquivoDirfConsultas {

    /**
     * Inclusive bounds for every date filter. Most queries test a payment date against them; the
     * complementary 13th query tests the period start date instead.
     */
    private final Date dataInicial;
    private final Date dataFinal;

    private final EmpresaRh empresaRh;
    /**
     * Taken from empresaRh at construction time. Every query filters on this company's
     * grupoEmpresa rather than on the company itself, so movements of sibling companies in the
     * group are included.
     */
    private final Empresa empresa;

    /**
     * Package-private, so callers outside this package cannot build it. A null empresaRh throws
     * here because getEmpresa is called at once. The dates are not checked, so an inverted range
     * makes every query return no rows.
     */
    ArquivoDirfConsultas(Date dataInicial, Date dataFinal, EmpresaRh empresaRh) {
        this.dataInicial = dataInicial;
        this.dataFinal = dataFinal;
        this.empresaRh = empresaRh;
        this.empresa = empresaRh.getEmpresa();
    }


    /**
     * Each call runs every query again and builds a new DirfDados; nothing is cached between
     * calls. The five lists are fetched independently of one another, and their results are joined
     * only by CPF and payment date.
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
     * Tipos de eventos DIRF com os respectivos valores
     */
    private List<DifTipoEventosRemPeriodo> getTipoEventosDirf() {
        // Loads the distinct DIRF event types that have at least one DeParaTipoEventoDirf mapping
        // and whose code is one of the 25 bound below. A listed code with no mapping produces no
        // entry.
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = ""
                + " select distinct r.tipoEventoDirf "
                + " from DeParaTipoEventoDirf r "
                + " where "
                + " (r.tipoEventoDirf.codigo = :cod1  or  "
                + "  r.tipoEventoDirf.codigo = :cod2  or  "
                + "  r.tipoEventoDirf.codigo = :cod3  or "
                + "  r.tipoEventoDirf.codigo = :cod4  or  "
                + "  r.tipoEventoDirf.codigo = :cod5  or  "
                + "  r.tipoEventoDirf.codigo = :cod6  or  "
                + "  r.tipoEventoDirf.codigo = :cod7  or  "
                + "  r.tipoEventoDirf.codigo = :cod8  or "
                + "  r.tipoEventoDirf.codigo = :cod9  or  "
                + "  r.tipoEventoDirf.codigo = :cod10 or  "
                + "  r.tipoEventoDirf.codigo = :cod11 or  "
                + "  r.tipoEventoDirf.codigo = :cod12 or  "
                + "  r.tipoEventoDirf.codigo = :cod13 or  "
                + "  r.tipoEventoDirf.codigo = :cod14 or  "
                + "  r.tipoEventoDirf.codigo = :cod15 or  "
                + "  r.tipoEventoDirf.codigo = :cod16 or  "
                + "  r.tipoEventoDirf.codigo = :cod17 or  "
                + "  r.tipoEventoDirf.codigo = :cod18 or  "
                + "  r.tipoEventoDirf.codigo = :cod19 or  "
                + "  r.tipoEventoDirf.codigo = :cod20 or  "
                + "  r.tipoEventoDirf.codigo = :cod21 or  "
                + "  r.tipoEventoDirf.codigo = :cod22 or  "
                + "  r.tipoEventoDirf.codigo = :cod23 or  "
                + "  r.tipoEventoDirf.codigo = :cod24 or  "
                + "  r.tipoEventoDirf.codigo = :cod25)  ";

        // Every cod parameter named in the HQL must be bound here, otherwise Hibernate fails when
        // the query runs. Adding a code means adding both a new placeholder and a new setString
        // call.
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
        // For each type there are four lookups that run seven HQL queries in all: one for other
        // bases, three for taxable bases, one for indemnity values and two for the 13th.
        // Twenty-five matching types therefore mean up to 175 queries.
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
     * Sums the mapped events per event type, payment date and CPF while excluding both 13th
     * calculation types. Unlike baseTributavel, it neither filters out termination-status
     * movements nor filters out items tied to vacations.
     */
    private List<DirfRemuneracoesPeriodo> outrasBasesDirf(TipoEventoDirf tipoEventoDirf) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select"
                + " sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO,"
                + " i.movimentoFolha.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, "
                + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF "
                + " from ItemMovimentoFolha i"
                + " where "
                + "     i.movimentoFolha.aberturaPeriodo.dataPagamento "
                + "              >= :dataInicial"
                + " and i.movimentoFolha.aberturaPeriodo.dataPagamento "
                + "              <= :dataFinal"
                + " and i.movimentoFolha.empresa.empresaDados.grupoEmpresa "
                + "           = :grupoEmpresa"
                + " and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro and "
                + "     i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro and "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro and "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro)"
                + " and (i.eventoColaborador.tipoCalculoEvento.evento "
                + "               in "
                + "           (select d.evento"
                + "        from DeParaTipoEventoDirf d"
                + "       where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento,"
                + " i.movimentoFolha.aberturaPeriodo.dataPagamento,"
                + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        // A 13th exclusion is applied twice: once to the period's calculation type and once to the
        // event's own calculation type. A row is kept only when neither of them is a 13th or a
        // 13th advance.
        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        q.setEntity("tipoEventoDirf", tipoEventoDirf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> lista = q.list();

        // Each grouped row becomes its own entry, with no merging by CPF and date. A CPF paid 1000
        // in proventos and 200 in discounts on one date therefore yields two entries: one raised
        // by 1000 and one lowered by 200.
        List<DirfRemuneracoesPeriodo> ret = new LinkedList<>();
        for (Map h : lista) {
            DirfRemuneracoesPeriodo rem = new DirfRemuneracoesPeriodo();
            ret.add(rem);
            Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
            Short tipoEvento = (Short) h.get("TIPO_EVENTO");
            Double valor = (Double) h.get("VALOR");
            String cpf = (String) h.get("CPF");
            rem.setCpf(cpf);
            rem.setDataPagamento(dataPagamento);
            // The comparison throws if TIPO_EVENTO is null. Any event type other than provento,
            // not only discounts, is subtracted.
            if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                rem.setValor(rem.getValor() + valor);
            } else {
                rem.setValor(rem.getValor() - valor);
            }
        }

        return ret;
    }

    /**
     * Bases tributaveis
     */
    private List<DirfRemuneracoesPeriodo> baseTributavel(TipoEventoDirf tipoEventoDirf) {

        Session s;
        Query q;
        List<Map> lista;
        String hql;
        //Folha
        s = CoreBdUtil.getInstance().getSession();
        // The payroll part leaves out movements whose status code equals the termination
        // calculation value, items linked to a vacation, and both 13th types. Those amounts come
        // from the later queries or from the 13th lookup instead.
        hql = " select"
                + " sum(i.valor) as VALOR,  "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO,"
                + " i.movimentoFolha.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO,"
                + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF "
                + " from ItemMovimentoFolha i "
                + " where "
                + "     i.movimentoFolha.statusFolha.codigo != :recisao "
                + " and  i.movimentoFolha.aberturaPeriodo.dataPagamento "
                + "              >= :dataInicial"
                + " and i.movimentoFolha.aberturaPeriodo.dataPagamento "
                + "              <= :dataFinal"
                + " and i.movimentoFolha.empresa.empresaDados.grupoEmpresa "
                + "           = :grupoEmpresa"
                + " and i.itemFeriasFolha = null "
                + " and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro and "
                + "     i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro and "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro and "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro)"
                + " and (i.eventoColaborador.tipoCalculoEvento.evento "
                + "               in "
                + "           (select d.evento"
                + "        from DeParaTipoEventoDirf d"
                + "       where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.movimentoFolha.aberturaPeriodo.dataPagamento, i.movimentoFolha.colaborador.pessoa.complemento.cnpj";
        q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        q.setEntity("tipoEventoDirf", tipoEventoDirf);
        // Bound with setParameter rather than setShort, so Hibernate infers the type from the
        // value passed.
        q.setParameter("recisao", EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        lista = q.list();

        List<DirfRemuneracoesPeriodo> ret = new LinkedList<>();
        // For example, a payroll provento of 3000 and a termination discount of 500 for one CPF on
        // the same date merge into one entry, and its value changes by a net 2500.
        for (Map h : lista) {
            buildAndSetMapRemPeriodo(h, ret);
        }

        // ferias
        s = CoreBdUtil.getInstance().getSession();
        // Vacation amounts use the vacation's own payment date, not the payroll period's date, so
        // they can merge into a different CPF/date entry than the payroll rows. The values are
        // summed per event type, date and CPF.
        hql = " select "
                + " sum(i.itemFeriasFolha.itemFerias.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO,"
                + " i.itemFeriasFolha.itemFerias.ferias.dataPagamento as DATA_PAGAMENTO, "
                + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF "
                + " from ItemMovimentoFolha i"
                + " where "
                + " (i.movimentoFolha.empresa.empresaDados.grupoEmpresa = :grupoEmpresa and i.itemFeriasFolha.itemFerias.ferias.dataPagamento between :dataInicial and :dataFinal)"
                + " and (i.itemFeriasFolha.itemFerias.eventoColaborador.tipoCalculoEvento.evento "
                + "               in "
                + "           (select d.evento"
                + "        from DeParaTipoEventoDirf d"
                + "       where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, "
                + " i.itemFeriasFolha.itemFerias.ferias.dataPagamento ,  "
                + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj "
                + " ";
        // Binds no 13th parameters because this query has no 13th filter.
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

        // rescisao
        hql = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO,"
                + " i.recisao.dataPagamento as DATA_PAGAMENTO, "
                + " i.recisao.colaborador.pessoa.complemento.cnpj as CPF "
                + " from ItemMovimentoRescisao i"
                + " where "
                + "  i.recisao.dataPagamento between :dataInicial and :dataFinal "
                + " and i.recisao.empresa.empresaDados.grupoEmpresa "
                + "  = :grupoEmpresa"
                + " and ("
                + "     i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro and "
                + "     i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro)"
                + " and (i.eventoColaborador.tipoCalculoEvento.evento "
                + "               in "
                + "           (select d.evento"
                + "        from DeParaTipoEventoDirf d"
                + "       where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, "
                + " i.recisao.dataPagamento, "
                + " i.recisao.colaborador.pessoa.complemento.cnpj";
        // Reuses the session obtained for the vacation step. A separate Query object is created,
        // so the bindings made earlier on q do not carry over.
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
            buildAndSetMapRemPeriodo(h, ret);
        }

        return ret;

    }

    /**
     * Returns one entry per matching row, with no sum and no merging. The value and date come from
     * the linked termination item, the event match uses that item's event, and the sign uses the
     * payroll item's event type. Items with no itemMovRescisao cannot satisfy the path conditions
     * in the where clause, so they are left out.
     */
    private List<DirfRemuneracoesPeriodo> getOutrosValoresIndenizatorios(TipoEventoDirf tipoEventoFirf) {
        String hql = " select"
                + " i.itemMovRescisao.valor as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO,"
                + " i.itemMovRescisao.recisao.dataPagamento as DATA_PAGAMENTO, "
                + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF "
                + " from ItemMovimentoFolha i"
                + " where "
                + " (i.movimentoFolha.empresa.empresaDados.grupoEmpresa = :grupoEmpresa and i.itemMovRescisao.recisao.dataPagamento between :dataInicial and :dataFinal)"
                + " and (i.itemMovRescisao.eventoColaborador.tipoCalculoEvento.evento "
                + "               in "
                + "           (select d.evento"
                + "        from DeParaTipoEventoDirf d"
                + "       where d.tipoEventoDirf = :tipoEventoDirf)) ";
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        // Both entity values are bound with setParameter here, while the other methods use
        // setEntity for the same kinds of value.
        q.setParameter("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setParameter("tipoEventoDirf", tipoEventoFirf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> lista = q.list();

        List<DirfRemuneracoesPeriodo> ret = new LinkedList<>();
        for (Map h : lista) {
            DirfRemuneracoesPeriodo rem = new DirfRemuneracoesPeriodo();
            ret.add(rem);
            Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
            Short tipoEvento = (Short) h.get("TIPO_EVENTO");
            Double valor = (Double) h.get("VALOR");
            String cpf = (String) h.get("CPF");
            rem.setCpf(cpf);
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
     * 13 salario
     */
    private List<DirfRemuneracoesPeriodo> getRemuneracoes13SalarioFinal(TipoEventoDirf tipoEventoDirf) {
        Session s;
        String hql;
        Query q;
        // folha
        s = CoreBdUtil.getInstance().getSession();
        // Grouping has no date, so two 13th installments paid on different dates in the window
        // collapse into one row per event type and CPF. A row is kept when either the period or
        // the event is of the 13th type; the 13th advance type is not included.
        hql = " select"
                + " sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO,"
                + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF "
                + " from ItemMovimentoFolha i"
                + " where "
                + "     i.movimentoFolha.aberturaPeriodo.dataPagamento "
                + "             >= :dataInicial"
                + " and i.movimentoFolha.aberturaPeriodo.dataPagamento "
                + "             <= :dataFinal"
                + " and i.movimentoFolha.empresa.empresaDados.grupoEmpresa "
                + "         = :grupoEmpresa"
                + " and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :decTerceiro or "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha = :decTerceiro"
                + "         ) "
                + " and (i.eventoColaborador.tipoCalculoEvento.evento "
                + "               in "
                + "           (select d.evento"
                + "        from DeParaTipoEventoDirf d"
                + "       where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, "
                + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj ";
        q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setEntity("tipoEventoDirf", tipoEventoDirf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> lista = q.list();

        List<DirfRemuneracoesPeriodo> ret = new LinkedList<>();
        for (Map h : lista) {
            buildAndSetMapRemPeriodo(h, ret);
        }

        // folha complementar de dec terceiro
        Session s1 = CoreBdUtil.getInstance().getSession();
        // The window is applied to the period start date (dataInicio) rather than the payment
        // date. A complementary 13th is therefore counted by when its period opens.
        String hql1 = " select"
                + " sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO,"
                + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF "
                + " from ItemMovimentoFolha i"
                + " where "
                + "     i.movimentoFolha.aberturaPeriodo.dataInicio "
                + "             >= :dataInicial"
                + " and i.movimentoFolha.aberturaPeriodo.dataInicio "
                + "             <= :dataFinal"
                + " and i.movimentoFolha.empresa.empresaDados.grupoEmpresa "
                + "         = :grupoEmpresa"
                + " and (i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha = :compDec "
                + ") "
                + " and (i.eventoColaborador.tipoCalculoEvento.evento "
                + "               in "
                + "           (select d.evento"
                + "        from DeParaTipoEventoDirf d"
                + "       where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, "
                + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj";
        Query q1 = s1.createQuery(hql1);
        q1.setDate("dataInicial", dataInicial);
        q1.setDate("dataFinal", dataFinal);
        q1.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q1.setShort("compDec", EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR_DEC.getValue());
        q1.setEntity("tipoEventoDirf", tipoEventoDirf);
        q1.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        lista = q1.list();
        // These rows also carry a null date, so they merge into the same per-CPF entries as the
        // first query. For example, a 13th of 2000 plus a complementary 150 for one CPF give one
        // entry changed by 2150.
        for (Map h : lista) {
            buildAndSetMapRemPeriodo(h, ret);
        }

        return ret;
    }

    /**
     * Finds the entry whose CPF and payment date both match the row, or appends a new one, and
     * then applies the signed amount. Objects.equals treats two nulls as equal, so rows with a
     * null date or CPF merge with each other. The lookup is a linear scan of the list for every
     * row.
     */
    private void buildAndSetMapRemPeriodo(Map h, List<DirfRemuneracoesPeriodo> ret) {
        Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
        Short tipoEvento = (Short) h.get("TIPO_EVENTO");
        Double valor = (Double) h.get("VALOR");
        String cpf = (String) h.get("CPF");
        Optional<DirfRemuneracoesPeriodo> found = ret.stream().filter((i) ->
                Objects.equals(i.getCpf(), cpf)
                        && Objects.equals(i.getDataPagamento(), dataPagamento)).findFirst();
        DirfRemuneracoesPeriodo rem;
        if (found.isPresent()) {
            rem = found.get();
        } else {
            rem = new DirfRemuneracoesPeriodo();
            ret.add(rem);
        }
        rem.setCpf(cpf);
        rem.setDataPagamento(dataPagamento);
        // A null TIPO_EVENTO throws here. A null VALOR also throws, because adding or subtracting
        // it unboxes the Double.
        if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
            rem.setValor(rem.getValor() + valor);
        } else {
            rem.setValor(rem.getValor() - valor);
        }
    }

    /**
     * Valores Irrf folha, ferias e rescisao
     */
    private List<DirfValoresIRRFPer> getValoresIrrf() {

        Session s = CoreBdUtil.getInstance().getSession();
        // Grouping on date and CPF gives at most one row per pair, so the first loop can add
        // entries without searching.
        String hql = " select sum(m.vrIrrfSalario) as VR_IRRF, "
                + " sum(m.vrIrrf13Sal) as VR_IRRF_13SAL,"
                + " m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO,"
                + " m.colaborador.pessoa.complemento.cnpj as CPF"
                + " from MovimentoFolha m "
                + " where "
                + " m.statusFolha.codigo != :recisao "
                + " and m.aberturaPeriodo.dataPagamento "
                + "              >= :dataInicial"
                + " and m.aberturaPeriodo.dataPagamento "
                + "              <= :dataFinal"
                + " and m.empresa.empresaDados.grupoEmpresa "
                + "           = :grupoEmpresa"
                + " group by m.aberturaPeriodo.dataPagamento, m.colaborador.pessoa.complemento.cnpj ";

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
            Double vrIR13 = (Double) map.get("VR_IRRF_13SAL");
            Date dataPag = (Date) map.get("DATA_PAGAMENTO");

            DirfValoresIRRFPer rem = new DirfValoresIRRFPer();
            rem.setCpf(cpf);
            rem.setValorIRRF(vrIR);
            rem.setValorIRRF13(vrIR13);
            rem.setDataPagamento(dataPag);
            ret.add(rem);
        }

        // ferias
        lista = null;
        // Vacation IRRF is reached through the vacation's own period for the company group and
        // through the acquisition period for the CPF.
        hql = " select sum(f.vrIrrfFerias) as VR_IRRF, "
                + " f.dataPagamento as DATA_PAGAMENTO,"
                + " f.periodoAqFeriasColab.colaborador.pessoa.complemento.cnpj as CPF "
                + " from FeriasColaborador f "
                + " where "
                + " f.dataPagamento between :dataInicial and :dataFinal "
                + " and  f.periodoFerias.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " group by "
                + " f.dataPagamento, f.periodoAqFeriasColab.colaborador.pessoa.complemento.cnpj ";
        Query q1 = s.createQuery(hql);
        q1.setDate("dataInicial", dataInicial);
        q1.setDate("dataFinal", dataFinal);
        q1.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q1.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        lista = q1.list();
        for (Map map : lista) {
            String cpf = (String) map.get("CPF");
            Double vrIR = (Double) map.get("VR_IRRF");
            Date dataPag = (Date) map.get("DATA_PAGAMENTO");
            Optional<DirfValoresIRRFPer> found = ret.stream().filter((i) ->
                    Objects.equals(i.getCpf(), cpf) &&
                            Objects.equals(i.getDataPagamento(), dataPag)).findFirst();
            DirfValoresIRRFPer rem;
            if (found.isPresent()) {
                rem = found.get();
            } else {
                rem = new DirfValoresIRRFPer();
                ret.add(rem);
            }
            rem.setCpf(cpf);
            // Vacation IRRF is assigned, not added. This holds because the query's grouping yields
            // each CPF and date pair only once.
            rem.setValorIRRFFerias(vrIR);
            rem.setDataPagamento(dataPag);
        }

        // rescisao
        hql = " select sum(r.vrlIrrf + r.vlrIrrfFerias) as VR_IRRF ,  "
                + " sum(r.vlrIrrf13) as VR_IRRF_13SAL, "
                + " r.dataPagamento as DATA_PAGAMENTO,"
                + " r.colaborador.pessoa.complemento.cnpj as CPF"
                + " from Recisao r "
                + " where "
                + " r.dataPagamento between :dataInicial and :dataFinal "
                + " and  r.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " group by "
                + " r.dataPagamento, r.colaborador.pessoa.complemento.cnpj";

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
            Date dataPag = (Date) map.get("DATA_PAGAMENTO");
            Optional<DirfValoresIRRFPer> found = ret.stream().filter((i) ->
                    Objects.equals(i.getCpf(), cpf)
                            && Objects.equals(i.getDataPagamento(), dataPag)).findFirst();
            DirfValoresIRRFPer rem;
            if (found.isPresent()) {
                rem = found.get();
            } else {
                rem = new DirfValoresIRRFPer();
                ret.add(rem);
            }
            rem.setCpf(cpf);
            // Adds to any payroll IRRF already on the entry. For example, 150 from payroll plus
            // termination amounts of 80 and 20 on the same date gives 250.
            rem.setValorIRRF(rem.getValorIRRF() + vrIR);
            // The 13th IRRF of the termination is added into the 13th field. Adding needs
            // getValorIRRF13 to be non-null on entries built earlier, and
            // a null sum from the query throws on unboxing.
            rem.setValorIRRF13(rem.getValorIRRF13() + vrIRFerias);
            rem.setDataPagamento(dataPag);
        }

        return ret;
    }

    /**
     * Inss de folha e ferias
     */
    private List<DirfValoresInssPer> getValoresInss() {
        Session s = CoreBdUtil.getInstance().getSession();

        // folha e ferias
        String hql = " select sum(m.vrInssSalario + m.vrInssFerias) as VR_INSS, "
                + " sum(m.vrInss13Sal) as VR_INSS_13SAL, "
                + " m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO, "
                + " m.colaborador.pessoa.complemento.cnpj as CPF "
                + " from MovimentoFolha m "
                + " where "
                + " m.aberturaPeriodo.dataPagamento "
                + "              >= :dataInicial"
                + " and m.aberturaPeriodo.dataPagamento "
                + "              <= :dataFinal"
                + " and m.empresa.empresaDados.grupoEmpresa "
                + "           = :grupoEmpresa"
                + " group by m.aberturaPeriodo.dataPagamento, m.colaborador.pessoa.complemento.cnpj ";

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
            Double vrInss13 = (Double) map.get("VR_INSS_13SAL");
            Date dataPag = (Date) map.get("DATA_PAGAMENTO");

            Optional<DirfValoresInssPer> found = ret.stream().filter((i) ->
                    Objects.equals(i.getCpf(), cpf)
                            && Objects.equals(i.getDataPagamento(), dataPag)).findFirst();
            DirfValoresInssPer rem;
            if (found.isPresent()) {
                rem = found.get();
            } else {
                rem = new DirfValoresInssPer();
                ret.add(rem);
            }

            rem.setCpf(cpf);
            // Both INSS values are accumulated onto the entry rather than assigned. A null sum
            // from the query throws when it is unboxed.
            rem.setValorInss(rem.getValorInss() + vrInss);
            rem.setValorInss13(rem.getValorInss13() + vrInss13);
            rem.setDataPagamento(dataPag);
        }
        return ret;

    }

    /**
     * Returns the IRRF dependent count of each movement in the window without grouping. A CPF with
     * two movements paid on the same date gets two entries, possibly with different counts.
     */
    private List<DirfDependentes> getDependentes() {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select m.nrDepIrrf as NR_DEP_IRRF, "
                + "m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO,"
                + " m.colaborador.pessoa.complemento.cnpj as CPF "
                + " from MovimentoFolha m "
                + " where "
                + " m.aberturaPeriodo.dataPagamento "
                + "              >= :dataInicial"
                + " and m.aberturaPeriodo.dataPagamento "
                + "              <= :dataFinal"
                + " and m.empresa.empresaDados.grupoEmpresa "
                + "           = :grupoEmpresa";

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
     * Lists every collaborator with at least one movement paid in the window, ordered by CPF. The
     * distinct applies to CPF, name and type together, so one CPF appears more than once if its
     * name or collaborator type differs between records.
     */
    private List<BlocoBPFDEC> getColaboradores() {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select distinct "
                + " c.pessoa.complemento.cnpj as CPF,"
                + " c.pessoa.nome as NOME_COLABORADOR, "
                + " c.tipoColaborador.identificador as COD_TIPO_COLABORADOR "
                + " from MovimentoFolha m inner join m.colaborador c "
                + " where "
                + "     m.aberturaPeriodo.dataPagamento "
                + " >= :dataInicial"
                + " and m.aberturaPeriodo.dataPagamento "
                + " <= :dataFinal"
                + " and m.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " order by c.pessoa.complemento.cnpj ";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List<Map> aux = q.list();

        List<BlocoBPFDEC> ret = new LinkedList<>();
        for (Map map : aux) {
            String cpf = (String) map.get("CPF");
            String nome = (String) map.get("NOME_COLABORADOR");
            // The cast requires the type identifier to come back as a Long. Any other numeric type
            // throws ClassCastException.
            Long codColab = (Long) map.get("COD_TIPO_COLABORADOR");

            BlocoBPFDEC col = new BlocoBPFDEC();
            col.setCpf(cpf);
            col.setNome(nome);
            col.setTipoColaborador(codColab);

            ret.add(col);
        }

        return ret;

    }

}
