/*
 * Builds, without saving it, a PIS/COFINS assessment whose amounts all come from the aggregate
 * query in somar over the tax book rows of a company group in a date range.
 * calcularApuracaoPisCofins derives two flags from the request, the non-cumulative regime and
 * whether credits are wanted, and these choose which records are created and which formulas fill
 * them. The PIS half and the COFINS half are built by the same steps, each reading its own value
 * and incidence fields. findUltimaApuracaoPisCofins looks up a saved assessment by identifier
 * order alone.
 */
package mentor.service.impl.apuracaopiscofins;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ApuracaoCofins;
import com.touchcomp.basementor.model.vo.ApuracaoCofinsM500;
import com.touchcomp.basementor.model.vo.ApuracaoCofinsM600;
import com.touchcomp.basementor.model.vo.ApuracaoCofinsM800;
import com.touchcomp.basementor.model.vo.ApuracaoPis;
import com.touchcomp.basementor.model.vo.ApuracaoPisCofins;
import com.touchcomp.basementor.model.vo.ApuracaoPisM100;
import com.touchcomp.basementor.model.vo.ApuracaoPisM200;
import com.touchcomp.basementor.model.vo.ApuracaoPisM400;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.IndicadorIncidenciaTributaria;
import com.touchcomp.basementor.model.vo.PlanoConta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;

/**
 * The monthly PIS/COFINS assessment (the M registers of the EFD-Contribuições), from the tax
 * books of the group's companies.
 */
public class ServiceApuracaoPisCofins extends Service {

    // CSTs of PIS/COFINS: taxed revenue, revenue not taxed, and entries with credit
    private static final List<String> CST_TRIBUTADOS = Arrays.asList("01", "02", "03");
    /**
     * A CST that is in none of the three lists, such as 05, is summed by no query, so its rows
     * affect no amount.
     */
    private static final List<String> CST_NAO_TRIBUTADOS = Arrays.asList("04", "06", "07", "08", "09");
    private static final List<String> CST_CREDITO = Arrays.asList("50", "51", "52", "53", "54", "55", "56");
    /**
     * These are matched against entradaSaidaNaturezaOp in somar. Entry rows (0) feed only the
     * credits, and exit rows (1) feed the contribution and the non-taxed revenue.
     */
    private static final short ENTRADA = 0;
    private static final short SAIDA = 1;

    /**
     * The assessment before the one with identifier "identificador" (the last one when null).
     */
    public ApuracaoPisCofins findUltimaApuracaoPisCofins(CoreRequestContext r) {
        Long id = (Long) r.getAttribute("identificador");
        // "Before" means a lower identifier, not an earlier period. With identifiers 3, 7 and 9,
        // id 9 gives 7, and a null id drops the filter, so the result is 9.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from ApuracaoPisCofins a"
                + (id != null ? " where a.identificador < :id" : "") + " order by a.identificador desc");
        if (id != null) {
            q.setParameter("id", id);
        }
        // The descending order with one result keeps only the greatest matching identifier. When
        // nothing matches, as for id 3 above, the method returns null.
        List<ApuracaoPisCofins> l = q.setMaxResults(1).list();
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * Builds the assessment of the period: the contribution on the taxed revenue (M200/M600), the
     * credits of the entries when asked and the regime is non-cumulative (M100/M500) and the revenue
     * not taxed (M400/M800). The amounts due follow the screen's formulas.
     */
    public ApuracaoPisCofins calcularApuracaoPisCofins(CoreRequestContext r) {
        Date dataInicial = (Date) r.getAttribute("dataInicial");
        Date dataFinal = (Date) r.getAttribute("dataFinal");
        GrupoEmpresa grupo = (GrupoEmpresa) r.getAttribute("grupoEmpresa");
        IndicadorIncidenciaTributaria indicador = (IndicadorIncidenciaTributaria) r.getAttribute("indicadorIncidenciaTributaria");
        Short apurarCredito = (Short) r.getAttribute("apurarCreditoRegimeNaoCumulativo");
        // Only codes "1" and "3" count as non-cumulative. A null indicator or any other code takes
        // the cumulative branches.
        boolean naoCumulativo = indicador != null && ("1".equals(indicador.getCodigo()) || "3".equals(indicador.getCodigo()));
        // The flag is compared as a Short, so a null apurarCredito never matches. Credits are then
        // never summed, even in the non-cumulative regime.
        boolean creditos = naoCumulativo && Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()).equals(apurarCredito);

        // The tree is new and has no identifiers, so the caller must persist it. Only dataInicial
        // is kept as the period, and dataFinal is used just for the sums.
        ApuracaoPisCofins a = new ApuracaoPisCofins();
        a.setDataCadastro(new Date());
        a.setPeriodo(dataInicial);
        a.setGrupoEmpresa(grupo);
        a.setIndicadorIncidenciaTributaria(indicador);
        a.setApurarCreditosRegimeNaoCumulativo(apurarCredito);
        a.setApurarRps((Short) r.getAttribute("apurarRps"));
        a.setPlanoConta((PlanoConta) r.getAttribute("planoContaPis"));
        a.setPlanoContaCofins((PlanoConta) r.getAttribute("planoContaCofins"));

        ApuracaoPis pis = new ApuracaoPis();
        pis.setApuracaoPisCofins(a);
        pis.setApuracaoPisM100(new ArrayList<>());
        pis.setApuracaoPisM200(new ArrayList<>());
        pis.setApuracaoPisM350(new ArrayList<>());
        pis.setApuracaoPisM400(new ArrayList<>());
        a.setApuracaoPis(pis);
        // Without credits this stays 0.0, so the Math.min below deducts nothing and the whole
        // contribution is due.
        Double creditoPis = 0.0;
        if (creditos) {
            ApuracaoPisM100 m100 = new ApuracaoPisM100();
            m100.setApuracaoPis(pis);
            m100.setApuracaoPisM105(new ArrayList<>());
            m100.setApuracaoPisM110(new ArrayList<>());
            creditoPis = somar("valorPis", "incidenciaPis", ENTRADA, CST_CREDITO, grupo, dataInicial, dataFinal);
            m100.setValorTotalCreditoDisponivel(creditoPis);
            pis.getApuracaoPisM100().add(m100);
        }
        ApuracaoPisM200 m200 = new ApuracaoPisM200();
        m200.setApuracaoPis(pis);
        m200.setApuracaoPisM205(new ArrayList<>());
        m200.setApuracaoPisM210(new ArrayList<>());
        // This sums the PIS value of exit rows whose PIS CST is taxed. Non-cumulative and
        // cumulative regimes read the same sum, and they differ only in which fields receive it.
        Double contribuicaoPis = somar("valorPis", "incidenciaPis", SAIDA, CST_TRIBUTADOS, grupo, dataInicial, dataFinal);
        // No data source feeds the previous credit, the withholding or the other deductions, so
        // they are always zero and never lower the amount due.
        m200.setValorCreditoDescontadoAnterior(0.0);
        m200.setValorRetidoFonteNaoCumulativo(0.0);
        m200.setValorOutrasDeducoesNaoCumulativo(0.0);
        if (naoCumulativo) {
            m200.setValorContribNaoCumulativaPeriodo(contribuicaoPis);
            // Capping the deduction keeps the amount due from going negative. For example, credit
            // 40 with contribution 100 leaves 60 due, and credit 150 with contribution 100 deducts
            // 100 and leaves 0, with the extra 50 recorded nowhere in M200.
            m200.setValorCreditoDescontado(Math.min(creditoPis, contribuicaoPis));
            m200.setValorContribNaoCumulativaDevida(contribuicaoPis - m200.getValorCreditoDescontado());
            m200.setValorContribNaoCumulativaRecolher(m200.getValorContribNaoCumulativaDevida());
            m200.setValorTotalRecolher(m200.getValorContribNaoCumulativaRecolher());
        } else {
            // cumulative regime: no credit, all the contribution is due
            m200.setValorContribNaoCumulativaPeriodo(0.0);
            m200.setValorCreditoDescontado(0.0);
            m200.setValorContribNaoCumulativaDevida(0.0);
            m200.setValorContribNaoCumulativaRecolher(0.0);
            // In the cumulative regime the whole contribution goes only to the total to pay, and
            // every non-cumulative field stays zero.
            m200.setValorTotalRecolher(contribuicaoPis);
        }
        pis.getApuracaoPisM200().add(m200);
        // This sums the row total rather than valorPis, because these rows carry no contribution
        // and their revenue is what gets reported.
        Double naoTributadoPis = somar("valorTotal", "incidenciaPis", SAIDA, CST_NAO_TRIBUTADOS, grupo, dataInicial, dataFinal);
        // M400 is added only for a positive sum. With no rows or a zero total, the list stays
        // empty.
        if (naoTributadoPis > 0) {
            ApuracaoPisM400 m400 = new ApuracaoPisM400();
            m400.setApuracaoPis(pis);
            m400.setApuracaoPisM410(new ArrayList<>());
            m400.setValorTotalReceitaBruta(naoTributadoPis);
            pis.getApuracaoPisM400().add(m400);
        }

        ApuracaoCofins cofins = new ApuracaoCofins();
        cofins.setApuracaoPisCofins(a);
        cofins.setApuracaoCofinsM500(new ArrayList<>());
        cofins.setApuracaoCofinsM600(new ArrayList<>());
        cofins.setApuracaoCofinsM800(new ArrayList<>());
        a.setApuracaoCofins(cofins);
        Double creditoCofins = 0.0;
        if (creditos) {
            ApuracaoCofinsM500 m500 = new ApuracaoCofinsM500();
            m500.setApuracaoCofins(cofins);
            m500.setApuracaoCofinsM505(new ArrayList<>());
            m500.setApuracaoCofinsM510(new ArrayList<>());
            // The COFINS credits use the same creditos flag as PIS, but CSTs are read from
            // incidenciaCofins. A row can therefore count in one tax's sums and not the other's.
            creditoCofins = somar("valorCofins", "incidenciaCofins", ENTRADA, CST_CREDITO, grupo, dataInicial, dataFinal);
            m500.setValorTotalCreditoDisponivel(creditoCofins);
            cofins.getApuracaoCofinsM500().add(m500);
        }
        ApuracaoCofinsM600 m600 = new ApuracaoCofinsM600();
        m600.setApuracaoCofins(cofins);
        m600.setApuracaoCofinsM605(new ArrayList<>());
        m600.setApuracaoCofinsM610(new ArrayList<>());
        Double contribuicaoCofins = somar("valorCofins", "incidenciaCofins", SAIDA, CST_TRIBUTADOS, grupo, dataInicial, dataFinal);
        m600.setValorCreditoDescontadoAnterior(0.0);
        m600.setValorRetidoFonteNaoCumulativo(0.0);
        m600.setValorOutrasDeducoesNaoCumulativo(0.0);
        if (naoCumulativo) {
            m600.setValorContribNaoCumulativaPeriodo(contribuicaoCofins);
            // This applies the same cap as for PIS. For example, credit 30 with contribution 80
            // leaves 50 to pay.
            m600.setValorCreditoDescontado(Math.min(creditoCofins, contribuicaoCofins));
            m600.setValorContribNaoCumulativaDevida(contribuicaoCofins - m600.getValorCreditoDescontado());
            m600.setValorContribNaoCumulativaRecolher(m600.getValorContribNaoCumulativaDevida());
            m600.setValorTotalRecolher(m600.getValorContribNaoCumulativaRecolher());
        } else {
            m600.setValorContribNaoCumulativaPeriodo(0.0);
            m600.setValorCreditoDescontado(0.0);
            m600.setValorContribNaoCumulativaDevida(0.0);
            m600.setValorContribNaoCumulativaRecolher(0.0);
            m600.setValorTotalRecolher(contribuicaoCofins);
        }
        cofins.getApuracaoCofinsM600().add(m600);
        // The COFINS CST selects the rows, so this base can differ from the PIS one at 328.
        Double naoTributadoCofins = somar("valorTotal", "incidenciaCofins", SAIDA, CST_NAO_TRIBUTADOS, grupo, dataInicial, dataFinal);
        if (naoTributadoCofins > 0) {
            ApuracaoCofinsM800 m800 = new ApuracaoCofinsM800();
            m800.setApuracaoCofins(cofins);
            m800.setApuracaoCofinsM810(new ArrayList<>());
            m800.setValorTotalReceitaBruta(naoTributadoCofins);
            cofins.getApuracaoCofinsM800().add(m800);
        }
        return a;
    }

    /**
     * Sum of a value of the tax book rows of the group in the period, not cancelled, of the given
     * direction and CSTs.
     */
    private Double somar(String valor, String incidencia, short entradaSaida, List<String> csts, GrupoEmpresa grupo, Date dataInicial, Date dataFinal) {
        // The field names are joined into the HQL text, so callers must pass only property names
        // of LivroFiscal, as every call here does. Rows with a null cancelado are kept, the date
        // range includes both ends, and sum yields null when no row matches.
        Double ret = (Double) CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(l." + valor + ") from LivroFiscal l where l.empresa.grupoEmpresa = :grupo"
                        + " and l.dataLivro between :dataInicial and :dataFinal and l.entradaSaidaNaturezaOp = :entradaSaida"
                        + " and (l.cancelado is null or l.cancelado <> 1) and l." + incidencia + ".codigo in (:csts)")
                .setParameter("grupo", grupo)
                .setParameter("dataInicial", dataInicial)
                .setParameter("dataFinal", dataFinal)
                .setParameter("entradaSaida", entradaSaida)
                .setParameterList("csts", csts)
                .uniqueResult();
        // A null sum becomes 0.0, so the callers' "> 0" tests, Math.min and subtractions never
        // unbox a null.
        return ret != null ? ret : 0.0;
    }
}
