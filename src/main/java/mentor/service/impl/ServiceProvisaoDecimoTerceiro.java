/*
 * Computes and saves the 13th-salary provision and holds the shared code that
 * ServiceProvisaoFerias also calls: finding an existing provision, calculating per collaborator
 * and building management entries. calcularProvisoes picks the collaborators with one HQL query.
 * For each one it works out the avos, the provisioned value, every employer charge and a monthly
 * value, producing ItemProvisaoDec or ItemProvisaoFerias according to its boolean flag.
 * criarLancamentosGerenciais later totals those monthly values per cost centre and turns each
 * total into at most one entry, which the save methods attach before merging the provision.
 */
package mentor.service.impl;

import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumProvisionamentoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.provisao.EnumConsiderarEmpresa;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.ItemProvisaoDec;
import com.touchcomp.basementor.model.vo.ItemProvisaoFerias;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.PlanoContaImpostoFolha;
import com.touchcomp.basementor.model.vo.ProvisaoDec;
import com.touchcomp.basementorservice.helpers.impl.lancamentoctbgerencial.HelperLancamentoCtbGerencial;
import com.touchcomp.basementortools.tools.date.ToolDate;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentor.service.Service;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;
import mentor.utilities.salario13.CalculoSalarioDecNovoUtilities;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.rh.provisoes.UtilCalculoProvisaoFerias;
import mentorcore.tools.DateUtil;

import org.hibernate.Query;

/**
 * The provisions for the 13th salary.
 */
public class ServiceProvisaoDecimoTerceiro extends Service {

    /**
     * The provision of the period "periodo" of a company of the group "grupoEmpresa", or null.
     */
    public Object findProvisaoPorPeriodoAndGrupoEmpresa(CoreRequestContext request) {
        // Shares findProvisao with the holiday service and passes the entity name to query.
        return findProvisao("ProvisaoDec", request);
    }

    /**
     * 1 when a payroll that starts on "periodo" has been posted to the ledger, else 0.
     */
    public Integer verificarFolhaPagamentoContabilizada(CoreRequestContext request) {
        Number n = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(m) from MovimentoFolha m where m.aberturaPeriodo.dataInicio = :periodo and m.lote is not null")
                .setParameter("periodo", (Date) request.getAttribute("periodo"))
                .uniqueResult();
        // Any number of matching payrolls gives 1. A null or zero count gives 0.
        return n != null && n.longValue() > 0 ? 1 : 0;
    }

    // The provision of the entity of this name for the period and the company group, or null.
    static Object findProvisao(String entidade, CoreRequestContext request) {
        // The entity name is joined into the HQL, so it must be a mapped entity with periodo and
        // empresa. When several rows match, the one with the lowest identificador is returned.
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from " + entidade + " p where p.periodo = :periodo and p.empresa.grupoEmpresa = :grupoEmpresa order by p.identificador")
                .setParameter("periodo", (Date) request.getAttribute("periodo"))
                .setParameter("grupoEmpresa", request.getAttribute("grupoEmpresa"))
                .setMaxResults(1)
                .list();
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * The accumulated 13th salary provision, up to "dataFinal", of each active collaborator of
     * the company group "grupoEmpresa" (or of the companies of its payrolls in the period, as
     * "filtroColaborador" says), with the charges of the RH company "empresaRh".
     */
    public List calcularProvisaoDecimoTerceiro(CoreRequestContext request) throws ExceptionService {
        // The true flag makes calcularProvisoes build ItemProvisaoDec items, and the null centre
        // leaves the query unfiltered by cost centre.
        return calcularProvisoes(request, null, true);
    }

    /**
     * The same, for the collaborators of the cost centre "centroCusto".
     */
    public List calcularProvisao13PorCentroCusto(CoreRequestContext request) throws ExceptionService {
        // A null centroCusto attribute gives the same result as calcularProvisaoDecimoTerceiro.
        return calcularProvisoes(request, (CentroCusto) request.getAttribute("centroCusto"), true);
    }

    /**
     * Saves the provision "provisaoDec" with its items and its management entries: per cost
     * centre, the provision account of the tax parametrisation of the centre gets the monthly
     * value of its collaborators.
     */
    public Object salvarAndContabilizarProvisaoDec(CoreRequestContext request) {
        ProvisaoDec vo = (ProvisaoDec) request.getAttribute("provisaoDec");
        // The entries are rebuilt from the items on every save, replacing whatever list the
        // provision held.
        vo.setLancsGerencial(criarLancamentosGerenciais(vo.getItensProvisoes(), vo.getPeriodo(), vo.getEmpresa(), true));
        // merge returns the persistent instance, and that is what the caller gets back, not vo
        // itself.
        return CoreBdUtil.getInstance().getSession().merge(vo);
    }

    static List calcularProvisoes(CoreRequestContext request, CentroCusto centroCusto, boolean decimoTerceiro) throws ExceptionService {
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        EmpresaRh empresaRh = (EmpresaRh) request.getAttribute("empresaRh");
        Double percDesoneracao = (Double) request.getAttribute("percDesoneracao");
        EnumConsiderarEmpresa filtro = (EnumConsiderarEmpresa) request.getAttribute("filtroColaborador");
        // A collaborator with a null ativo counts as active, and one dismissed exactly on
        // dataFinal is left out because the dismissal must fall after it. Under the competence
        // filter the group comes from a payroll opened in the date range; otherwise it comes from
        // the collaborator's own company.
        String hql = "from Colaborador c where (c.ativo is null or c.ativo = 1) and c.dataAdmissao <= :dataFinal"
                + " and (c.dataDemissao is null or c.dataDemissao > :dataFinal)"
                + (EnumConsiderarEmpresa.CONSIDERAR_EMPRESA_MOVIMENTACAO_COMPETENCIA.equals(filtro)
                ? " and exists (select m from MovimentoFolha m where m.colaborador = c and m.empresa.grupoEmpresa = :grupo"
                + " and m.aberturaPeriodo.dataInicio between :dataInicial and :dataFinal)"
                : " and c.empresa.grupoEmpresa = :grupo")
                + (centroCusto != null ? " and c.centroCusto = :centroCusto" : "")
                + " order by c.pessoa.nome";
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setParameter("dataFinal", dataFinal)
                .setParameter("grupo", request.getAttribute("grupoEmpresa"));
        // dataInicial appears in the HQL only under the competence filter, and Hibernate rejects
        // binding a name the query lacks, so it is bound only then.
        if (EnumConsiderarEmpresa.CONSIDERAR_EMPRESA_MOVIMENTACAO_COMPETENCIA.equals(filtro)) {
            q.setParameter("dataInicial", dataInicial);
        }
        if (centroCusto != null) {
            q.setParameter("centroCusto", centroCusto);
        }
        // The employer's INSS is reduced by the relief percentage (desoneracao).
        double percInss = perc(empresaRh.getPercEmpresa()) * (1 - (percDesoneracao == null ? 0.0 : percDesoneracao) / 100.0);
        // Example: percEmpresa 20 with percDesoneracao 50 gives percInss 0.20 × 0.5 = 0.10. A null
        // relief keeps the full 0.20.
        List itens = new ArrayList();
        for (Colaborador c : (List<Colaborador>) q.list()) {
            // The salary is read at dataFinal and feeds both branches.
            double salario = CalculoEventoUtilities.getSalarioNominal(c, dataFinal);
            if (decimoTerceiro) {
                double avos = avosDecimoTerceiro(c, dataFinal);
                // Example: a salary of 3000 with 6 avos gives 3000 / 12 × 6 = 1500.00. Each charge
                // is that value times its rate, e.g. FGTS 1500 × 0.08 = 120.00.
                double valor = arred(salario / 12.0 * avos);
                ItemProvisaoDec i = new ItemProvisaoDec();
                i.setColaborador(c);
                i.setAvos(avos);
                i.setVlrDec(valor);
                i.setVlrInssEmpresa(arred(valor * percInss));
                i.setVlrInssTerceiros(arred(valor * perc(empresaRh.getPercTerceiros())));
                i.setVlrRat(arred(valor * perc(empresaRh.getPercRat())));
                i.setVlrFgts(arred(valor * PERC_FGTS));
                i.setVlrAposentadoria25Anos(arred(valor * perc(empresaRh.getPercAposentadoriaEspecial25Anos())));
                // The monthly value spreads the provision plus all its charges over the avos. With
                // zero avos it is set to 0 to avoid dividing by zero.
                i.setValorMensal(avos > 0 ? arred((valor + i.getVlrInssEmpresa() + i.getVlrInssTerceiros() + i.getVlrRat()
                        + i.getVlrFgts() + i.getVlrAposentadoria25Anos()) / avos) : 0.0);
                itens.add(i);
            } else {
                // For holidays the avos run from the start of the acquisition period, not from
                // January.
                Date inicioAquisitivo = inicioPeriodoAquisitivo(c, dataFinal);
                double avos = CalculoSalarioDecNovoUtilities.getAvosFerias(inicioAquisitivo, dataFinal);
                // Example: a salary of 2400 with 5 avos gives holidays of 1000.00, a third of
                // 333.33 and a charge base of 1333.33.
                double ferias = arred(salario / 12.0 * avos);
                double terco = arred(ferias / 3.0);
                double base = ferias + terco;
                ItemProvisaoFerias i = new ItemProvisaoFerias();
                i.setColaborador(c);
                i.setAvos(avos);
                i.setVlrFerias(ferias);
                i.setVlrFerias13(terco);
                i.setVlrMedias(0.0);
                i.setSalarioBase(String.valueOf(salario));
                i.setVlrMaiorRemuneracao(String.valueOf(salario));
                i.setUltimaDataFerias(ToolDate.dateToStr(inicioAquisitivo));
                i.setVlrInssEmpresa(arred(base * percInss));
                i.setVlrInssTerceiros(arred(base * perc(empresaRh.getPercTerceiros())));
                i.setVlrRat(arred(base * perc(empresaRh.getPercRat())));
                i.setVlrFgts(arred(base * PERC_FGTS));
                i.setVlrAposentadoria25(arred(base * perc(empresaRh.getPercAposentadoriaEspecial25Anos())));
                i.setValorMensal(avos > 0 ? arred((base + i.getVlrInssEmpresa() + i.getVlrInssTerceiros() + i.getVlrRat()
                        + i.getVlrFgts() + i.getVlrAposentadoria25()) / avos) : 0.0);
                itens.add(i);
            }
        }
        return itens;
    }

    /**
     * FGTS uses this fixed 8% rather than a rate taken from the RH company.
     */
    private static final double PERC_FGTS = 0.08;

    /**
     * Turns a percentage into a fraction, with a null rate counting as 0, e.g. 20 → 0.20.
     */
    private static double perc(Double p) {
        return p == null ? 0.0 : p / 100.0;
    }

    /**
     * Every stored amount passes through this two-decimal rounding, so totals are sums of already
     * rounded parts.
     */
    private static double arred(double valor) {
        return ContatoFormatUtil.arrredondarNumero(valor, 2);
    }

    // The avos of the year up to the date: from January, or from the admission in that year.
    private static double avosDecimoTerceiro(Colaborador c, Date data) {
        // The count starts on January 1 of the date's year, or on the admission when that is
        // later. An admission in April with a September dataFinal starts the count in April.
        Date inicio = DateUtil.intToDate(DateUtil.yearFromDate(data), 1, 1);
        if (c.getDataAdmissao() != null && c.getDataAdmissao().after(inicio)) {
            inicio = c.getDataAdmissao();
        }
        return CalculoSalarioDecNovoUtilities.getAvosFerias(inicio, data);
    }

    // The start of the open acquisition period of the collaborator, else the last anniversary
    // of the admission up to the date.
    private static Date inicioPeriodoAquisitivo(Colaborador c, Date data) {
        // Ascending order with one row keeps the earliest open period that starts on or before the
        // date. A null fechado counts as open.
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("select p.dataInicial from PeriodoAqFeriasColab p where p.colaborador = :c"
                        + " and (p.fechado is null or p.fechado <> 1) and p.dataInicial <= :data order by p.dataInicial")
                .setParameter("c", c)
                .setParameter("data", data)
                .setMaxResults(1)
                .list();
        if (!l.isEmpty()) {
            return (Date) l.get(0);
        }
        // Without such a period, the admission anniversary steps forward a year at a time until it
        // passes the date, then steps back once. An admission in March two years before an August
        // date gives March of the date's year. An anniversary equal to the date is kept, and an
        // admission after the date is returned unchanged.
        Calendar inicio = Calendar.getInstance();
        inicio.setTime(c.getDataAdmissao());
        Calendar fim = Calendar.getInstance();
        fim.setTime(data);
        while (true) {
            inicio.add(Calendar.YEAR, 1);
            if (inicio.after(fim)) {
                inicio.add(Calendar.YEAR, -1);
                return inicio.getTime();
            }
        }
    }

    /**
     * The management entries of the provision items, one per cost centre of the collaborators,
     * on the provision account of the centre's tax parametrisation.
     */
    static List<LancamentoCtbGerencial> criarLancamentosGerenciais(List itens, Date periodo, Empresa empresa, boolean decimoTerceiro) {
        Map<CentroCusto, Double> totais = new LinkedHashMap<>();
        // A null item list gives no entries. Every item must be of the class the flag names, or
        // the cast fails.
        for (Object o : itens == null ? new ArrayList() : itens) {
            Colaborador c = decimoTerceiro ? ((ItemProvisaoDec) o).getColaborador() : ((ItemProvisaoFerias) o).getColaborador();
            Double valor = decimoTerceiro ? ((ItemProvisaoDec) o).getValorMensal() : ((ItemProvisaoFerias) o).getValorMensal();
            // Items without a cost centre or a monthly value are left out of the totals. The
            // linked map keeps centres in first-seen order; for example, two items of one centre
            // with 100.10 and 200.25 total 300.35.
            if (c.getCentroCusto() != null && valor != null) {
                totais.merge(c.getCentroCusto(), valor, Double::sum);
            }
        }
        List<LancamentoCtbGerencial> lancs = new ArrayList<>();
        for (Map.Entry<CentroCusto, Double> e : totais.entrySet()) {
            // The centre's parametrisations are tried in order, and the first with a provision
            // account of the flagged kind is used. The break stops at one entry per centre, and a
            // centre with no such account gets no entry.
            for (Object o : new UtilCalculoProvisaoFerias().getPlanoContaImpostoProvFerias(e.getKey())) {
                PlanoContaImpostoFolha p = (PlanoContaImpostoFolha) o;
                PlanoContaGerencial plano = decimoTerceiro ? p.getPlanoCGDecSalarioProv() : p.getPlanoCGFeriasProv();
                if (plano != null) {
                    // Each entry takes today's date, the period, a text naming the provision kind
                    // and period, the account, the centre and the rounded centre total.
                    lancs.add(new HelperLancamentoCtbGerencial().newLancamentoCtbGerencial(null, new Date(), periodo, (short) 0, empresa,
                            (short) 1, (decimoTerceiro ? "Provisao de 13o salario " : "Provisao de ferias ") + ToolDate.dateToStr(periodo), plano,
                            EnumProvisionamentoLancamentoCTBGerencial.PROVISAO.getValue(), EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue(),
                            e.getKey(), arred(e.getValue()), null));
                    break;
                }
            }
        }
        return lancs;
    }
}
