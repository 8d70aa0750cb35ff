/*
 * Computes the taxes and totals of an RPA receipt (GeracaoReciboRpa) and writes every result back
 * into the given vo. The public calcularTotalizadores loads the INSS table for the period and the
 * IRRF table for the payment date, and stores the IRRF dependent count. It then picks the freight
 * or the normal calculation by collaborator type and finally fills proventos, descontos and
 * liquido. Both calculations add up earlier receipts fetched through the RPA service, so the taxes
 * are figured on accumulated amounts and reduced by what was already withheld. When
 * informarImpostoManual is not 0, the computed INSS and IRRF values are not stored in vo.
 */
package mentor.utilities.geracaoreciborpa;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoColaborador;
import com.touchcomp.basementor.helper.impl.colaborador.HelperColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.GeracaoReciboRpa;
import com.touchcomp.basementor.model.vo.ItemTabelaIRRF;
import com.touchcomp.basementor.model.vo.TabelaINSS;
import com.touchcomp.basementor.model.vo.TabelaIRRF;
import com.touchcomp.basementorspringcontext.Context;

import java.util.Date;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ContatoFormatUtil;

public class GeracaoReciboRPAUtilities {

    /**
     * Order matters here. nrDependentes is set before either calculation because both read it for
     * the IRRF deduction. The totals run last because they read the stored INSS, IRRF and
     * SEST/SENAT values.
     */
    public static void calcularTotalizadores(GeracaoReciboRpa vo, Date dataInicio, Date dataFim) throws ExceptionService {

        TabelaINSS tabelaInss = findTabelaInssPorPeriodo(dataInicio, dataFim);
        TabelaIRRF tabelaIrrf = findTabelaIrrfPorDataPagamento(vo.getDataPagamento());

        vo.setNrDependentes(getNrDependentesIrrf(vo.getColaborador(), dataInicio, dataFim).shortValue());

        if (vo.getColaborador().getTipoColaborador().getIdentificador().equals(EnumConstTipoColaborador.AUTONOMO_FRETE.getValue())) {
            apurarValoresAutonomoFrete(vo, tabelaInss, tabelaIrrf);
        } else {
            apurarValoresAutomoNormal(vo, tabelaInss, tabelaIrrf);
        }
        calcularTotalizadores(vo);
    }

    private static TabelaINSS findTabelaInssPorPeriodo(Date periodoInicial, Date periodoFinal) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("periodoInicial", periodoInicial);
        r.setAttribute("periodoFinal", periodoFinal);
        TabelaINSS t = (TabelaINSS) ServiceFactory.getTabelaINSSService().execute(r, "findTabelaPorPeriodo");
        // A missing table shows an error dialog and then throws an unchecked RuntimeException,
        // outside the declared ExceptionService. Both table lookups run before any vo field is
        // written, so an abort here leaves vo unchanged.
        if (t == null) {
            DialogsHelper.showError("Primeiro cadastre uma Tabela INSS neste per\u00edodo");
            throw new RuntimeException();
        }
        return t;
    }

    private static TabelaIRRF findTabelaIrrfPorDataPagamento(Date dataPagamento) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataPagamento", dataPagamento);
        TabelaIRRF t = (TabelaIRRF) ServiceFactory.getTabelaIRRFService().execute(r, "findTabelaPorDataPagamento");
        if (t == null) {
            DialogsHelper.showError("Primeiro cadastre uma Tabela IRRF neste per\u00edodo");
            throw new RuntimeException();
        }
        return t;

    }

    /**
     * Freight INSS applies the company's freight percentages to a reduced base. Freight IRRF is
     * figured on a share of this receipt's value plus that of earlier receipts.
     */
    private static void apurarValoresAutonomoFrete(GeracaoReciboRpa vo, TabelaINSS tabelaInss, TabelaIRRF tabelaIrrf) throws ExceptionService {
        Double bcInss = 0.0;
        Double bcIrrf = 0.0;
        Double aliqInss = 0.0;
        Double aliqIrrf = 0.0;
        Double vlrInss = 0.0;
        Double vlrIrrf = 0.0;
        Double vrDeducao = 0.0;
        List aux;
        // Example: valorRpa 1000 with percBcFrete 20 gives bcInss 200. With percFrete 11, the INSS
        // is 200 * 11 / 100 = 22.00.
        bcInss = (vo.getValorRpa() * (StaticObjects.getEmpresaRh().getPercBcFrete() / 100.0));
        aliqInss = StaticObjects.getEmpresaRh().getPercFrete();

        // With indicator code "3" the INSS is forced to zero; the base is still stored because
        // SEST/SENAT is computed from it, and the rate is left unchanged.
        if ((vo.getColaborador().getEsocIndicativoInss() != null) && (vo.getColaborador().getEsocIndicativoInss().getCodigo().equals("3"))) {
            // For code 3 the local vlrInss stays 0.0, so the IRRF deduction below counts no
            // current INSS.
            vo.setVlrInss(0.0);
            vo.setBcInss(bcInss);
        } else {
            vlrInss = ContatoFormatUtil.arrredondarNumero(bcInss * (aliqInss / 100), 2);
            vo.setBcInss(bcInss);
            vo.setAliqInss(aliqInss);
            // In manual mode the computed vlrInss is not stored, but the local value still feeds
            // the IRRF deduction below.
            if (vo.getInformarImpostoManual().equals((short) 0)) {
                vo.setVlrInss(vlrInss);
            }
        }

        // SEST/SENAT is computed from the freight INSS base stored above, in both branches.
        vo.setSestSenac(getSestSenac(vo));

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("id", vo.getIdentificador());
        r.setAttribute("colaborador", vo.getColaborador());
        r.setAttribute("periodoFolha", vo.getPeriodoFolha());
        r.setAttribute("dataPagamento", vo.getDataPagamento());
        // The query gets this receipt's id, collaborator, payroll period and payment date. The
        // loop sums valorRpa, vlrInss and vlrIrrf over whatever receipts it returns.
        aux = (List<GeracaoReciboRpa>) ServiceFactory.getServiceGeracaoReciboRPA().execute(r, "findReciboRpsAnterior");
        Double bcIrrfAnterior = 0.0;
        Double vlrInssAnterior = 0.0;
        Double vlrIrrfAnterior = 0.0;
        for (Object obj : aux) {
            GeracaoReciboRpa rps = (GeracaoReciboRpa) obj;
            bcIrrfAnterior = rps.getValorRpa() + bcIrrfAnterior;
            vlrInssAnterior = rps.getVlrInss() + vlrInssAnterior;
            vlrIrrfAnterior = rps.getVlrIrrf() + vlrIrrfAnterior;
        }
        bcIrrf = contatocore.util.ContatoFormatUtil.arrredondarNumero((vo.getValorRpa() + bcIrrfAnterior), 2);
        // The accumulated value is cut to 60% when an eSocial category is set and is not 712.
        // Otherwise, with no category or with 712, it is cut to 10%. For example, 1000 with no
        // earlier receipts gives 600.00 or 100.00.
        if ((vo.getColaborador().getEsocCategoriaTrabalhador() != null)
                && !(vo.getColaborador().getEsocCategoriaTrabalhador().getCodigo().equals("712"))) {
            bcIrrf = contatocore.util.ContatoFormatUtil.arrredondarNumero((bcIrrf * 0.6), 2);
        } else {
            bcIrrf = contatocore.util.ContatoFormatUtil.arrredondarNumero((bcIrrf * 0.1), 2);
        }
        Double descontoIrrf = 0.0;
        // The larger of two deductions is subtracted: the simplified discount, or the current plus
        // earlier INSS plus the dependents' deduction. Example: INSS 22, no earlier INSS and one
        // dependent at 100 give 122. With a simplified discount of 500, 122 < 500, so 500 is
        // subtracted.
        if (vlrInss + vlrInssAnterior + vo.getNrDependentes() * tabelaIrrf.getVrDeducaoPorDependente() < tabelaIrrf.getValorDescontoSimplicado()) {
            descontoIrrf = tabelaIrrf.getValorDescontoSimplicado();
        } else {
            descontoIrrf = (vlrInss + vlrInssAnterior) + (vo.getNrDependentes() * tabelaIrrf.getVrDeducaoPorDependente());
        }
        bcIrrf = bcIrrf - descontoIrrf;
        // Takes the rate and deduction of the first item, in list order, whose valorAte is above
        // the base. If no item qualifies, both stay 0.0, so the tax before earlier withholdings is
        // 0.
        for (Object o : tabelaIrrf.getItensTabela()) {
            ItemTabelaIRRF i = (ItemTabelaIRRF) o;
            if (i.getValorAte() > bcIrrf) {
                aliqIrrf = i.getAliquota().doubleValue();
                vrDeducao = i.getVrDeducao().doubleValue();
                break;
            }
        }
        if (vo.getInformarImpostoManual().equals((short) 0)) {
            // Subtracts the IRRF already withheld on earlier receipts, so only the difference
            // falls on this receipt.
            vlrIrrf = ((bcIrrf * (aliqIrrf / 100)) - vrDeducao - vlrIrrfAnterior);
        }
        if (vo.getInformarImpostoManual().equals((short) 0)) {
            // Results under the table minimum become 0.0, including negative ones caused by
            // earlier withholdings.
            if (vlrIrrf < tabelaIrrf.getVrMinimoADescontar()) {
                vlrIrrf = 0.0;
            }
        }
        vo.setBcIrrf(bcIrrf);
        vo.setAliqIrrf(aliqIrrf);
        // As with INSS, manual taxes keep the user's IRRF.
        if (vo.getInformarImpostoManual().equals((short) 0)) {
            vo.setVlrIrrf(vlrIrrf);
        }
    }

    /**
     * The normal RPA uses INSS at a fixed 11% of the accumulated value, capped by the table
     * ceiling. IRRF is taken on the full accumulated value, and SEST/SENAT is zero.
     */
    private static void apurarValoresAutomoNormal(GeracaoReciboRpa vo, TabelaINSS tabelaInss, TabelaIRRF tabelaIrrf) throws ExceptionService{
        Double bcInss = 0.0;
        Double bcIrrf = 0.0;
        Double aliqInss = 11.0;
        Double aliqIrrf = 0.0;
        Double vlrInss = 0.0;
        Double vlrIrrf = 0.0;
        Double vrDeducao = 0.0;
        List aux;
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("id", vo.getIdentificador());
        r.setAttribute("colaborador", vo.getColaborador());
        r.setAttribute("periodoFolha", vo.getPeriodoFolha());
        r.setAttribute("dataPagamento", vo.getDataPagamento());

        // For code 3 only vlrInss is set. bcInss and aliqInss keep whatever vo already holds, and
        // the local vlrInss stays 0.0 for the IRRF deduction.
        if ((vo.getColaborador().getEsocIndicativoInss() != null) && (vo.getColaborador().getEsocIndicativoInss().getCodigo().equals("3"))) {
            vo.setVlrInss(0.0);
        } else {
            // A separate INSS query with the same attributes supplies the value and INSS of
            // earlier receipts.
            aux = (List<GeracaoReciboRpa>) ServiceFactory.getServiceGeracaoReciboRPA().execute(r, "findReciboRpsAnteriorInss");
            Double bcInssAnterior = 0.0;
            Double vrInssAnterior = 0.0;
            for (Object obj : aux) {
                GeracaoReciboRpa rps = (GeracaoReciboRpa) obj;
                bcInssAnterior = bcInssAnterior + rps.getValorRpa();
                vrInssAnterior = vrInssAnterior + rps.getVlrInss();
            }
            bcInss = (vo.getValorRpa() + bcInssAnterior);
            // Capping the accumulated base at vrLimiteMaximoInss limits the total INSS across
            // receipts to 11% of the ceiling.
            bcInss = bcInss > tabelaInss.getVrLimiteMaximoInss() ? tabelaInss.getVrLimiteMaximoInss() : bcInss;
            vlrInss = (bcInss * (aliqInss / 100));
            vlrInss = ContatoFormatUtil.arrredondarNumero(vlrInss, 2);
            vo.setBcInss(bcInss);
            vo.setAliqInss(aliqInss);
            if (vo.getInformarImpostoManual().equals((short) 0)) {
                // Only the part not yet withheld is stored. Example: earlier 3000 with 330
                // withheld, plus 2000 now, gives base 5000 and INSS 550.00, so 550 - 330 = 220 is
                // stored.
                vo.setVlrInss(vlrInss - vrInssAnterior);
            }
        }
        Double bcIrrfAnterior = 0.0;
        Double vlrInssAnterior = 0.0;
        Double vlrIrrfAnterior = 0.0;

        r.setAttribute("id", vo.getIdentificador());
        r.setAttribute("colaborador", vo.getColaborador());
        r.setAttribute("periodoFolha", vo.getPeriodoFolha());
        r.setAttribute("dataPagamento", vo.getDataPagamento());

        aux = (List<GeracaoReciboRpa>) ServiceFactory.getServiceGeracaoReciboRPA().execute(r, "findReciboRpsAnterior");
        for (Object obj : aux) {
            GeracaoReciboRpa rps = (GeracaoReciboRpa) obj;
            bcIrrfAnterior = rps.getValorRpa() + bcIrrfAnterior;
            vlrInssAnterior = rps.getVlrInss() + vlrInssAnterior;
            vlrIrrfAnterior = rps.getVlrIrrf() + vlrIrrfAnterior;
        }
        // Here the IRRF base is the full accumulated RPA value, with no percentage cut.
        bcIrrf = contatocore.util.ContatoFormatUtil.arrredondarNumero((vo.getValorRpa() + bcIrrfAnterior), 2);
        Double descontoIrrf = 0.0;
        // Unlike the freight path, this deduction uses the cumulative INSS computed above, not
        // reduced by earlier withholdings, and adds no separate earlier INSS.
        if (vlrInss + (vo.getNrDependentes() * tabelaIrrf.getVrDeducaoPorDependente()) < tabelaIrrf.getValorDescontoSimplicado()) {
            descontoIrrf = tabelaIrrf.getValorDescontoSimplicado();
        } else {
            descontoIrrf = vlrInss + (vo.getNrDependentes() * tabelaIrrf.getVrDeducaoPorDependente());
        }
        bcIrrf = bcIrrf - descontoIrrf;
        for (Object o : tabelaIrrf.getItensTabela()) {
            ItemTabelaIRRF ii = (ItemTabelaIRRF) o;
            if (ii.getValorAte() > bcIrrf) {
                aliqIrrf = ii.getAliquota().doubleValue();
                vrDeducao = ii.getVrDeducao().doubleValue();
                break;
            }
        }
        if (vo.getInformarImpostoManual().equals((short) 0)) {
            vlrIrrf = ContatoFormatUtil.arrredondarNumero(((bcIrrf * (aliqIrrf / 100)) - vrDeducao - vlrIrrfAnterior), 2);
        }
        if (vo.getInformarImpostoManual().equals((short) 0)) {
            if (vlrIrrf < tabelaIrrf.getVrMinimoADescontar()) {
                vlrIrrf = 0.0;
            }
        }
        vo.setBcIrrf(bcIrrf);
        vo.setAliqIrrf(aliqIrrf);
        if (vo.getInformarImpostoManual().equals((short) 0)) {
            vo.setVlrIrrf(vlrIrrf);
        }
        // Zeroed so the descontos sum in calcularTotalizadores adds nothing for SEST/SENAT.
        vo.setSestSenac(0.0);
    }

    /**
     * Rounds SENAT and SEST separately on bcInss before adding them. Example: base 200 with rates
     * of 1.0% and 1.5% gives 2.00 + 3.00 = 5.00.
     */
    private static Double getSestSenac(GeracaoReciboRpa vo) {
        Double valorSenat = ContatoFormatUtil.arrredondarNumero(vo.getBcInss() * StaticObjects.getEmpresaRh().getPercSENAT() / 100, 2);
        Double valorSest = ContatoFormatUtil.arrredondarNumero(vo.getBcInss() * StaticObjects.getEmpresaRh().getPercSEST() / 100, 2);
        return ContatoFormatUtil.arrredondarNumero(valorSenat + valorSest, 2);
    }

    /**
     * Net pay is valorRpa minus the rounded sum of INSS, IRRF and SEST/SENAT, e.g. 1000 - (22.00 +
     * 0.00 + 5.00) = 973.00. The sum unboxes all three values, so each must be non-null, including
     * in manual mode, where this class does not write them.
     */
    private static void calcularTotalizadores(GeracaoReciboRpa vo) {
        Double proventos = 0.0;
        Double descontos = 0.0;
        Double liquido = 0.0;

        proventos = vo.getValorRpa();
        descontos = (vo.getVlrInss() + vo.getVlrIrrf() + vo.getSestSenac());

        descontos = ContatoFormatUtil.arrredondarNumero(descontos, 2);

        liquido = ContatoFormatUtil.arrredondarNumero(proventos - descontos, 2);

        vo.setValorProventos(proventos);
        vo.setValorDescontos(descontos);
        vo.setLiquido(liquido);
    }

    /**
     * Counts the dependents that HelperColaborador, taken from the Spring context, reports for
     * IRRF as of the end date fim.
     */
    public static Integer getNrDependentesIrrf(Colaborador colaborador, Date inicio, Date fim) throws ExceptionService {
        HelperColaborador helper = (HelperColaborador) Context.get(HelperColaborador.class);
        List deps = helper.build(colaborador).getDependentesIRRF(fim);
        return deps.size();
    }
}
