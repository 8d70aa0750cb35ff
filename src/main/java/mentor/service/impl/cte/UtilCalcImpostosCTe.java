/*
 * Calculates the tax values of a transport document (Cte) and fills in its observation texts.
 * calcularValoresImpostos and calcularValoresImpostosIndependenteSit first copy incidence codes
 * from the fiscal model into the CteVlrImpostos record. They then run calcularValores, which sums
 * the item values, optionally grosses them up for ICMS, and then runs ICMS, simplified-regime
 * ICMS, PIS/COFINS, interstate DIFAL and the CBS and IBS components, in that order. Every step
 * reads and writes the same CteVlrImpostos object, so later steps depend on the fields that
 * earlier ones leave behind. atualizarObservacoes rebuilds the taxpayer, fiscal and general
 * observations, replacing tokens with values taken from the document, its vehicles, its insurance
 * and its aggregated transporter.
 */
package mentor.service.impl.cte;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.impostos.icms.EnumConstContrEstadoIcms;
import com.touchcomp.basementor.constants.enums.obsfaturamento.EnumConstObsFaturamentoTipo;
import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteSeguro;
import com.touchcomp.basementor.model.vo.CteVlrImpostos;
import com.touchcomp.basementor.model.vo.ItemCte;
import com.touchcomp.basementor.model.vo.ModeloFiscalCte;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.ObservacaoEstNota;
import com.touchcomp.basementor.model.vo.TransportadorAgregado;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.UnidadeFederativaOrigDest;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorrules.exceptions.ExceptionImpostoCbsIbs;
import com.touchcomp.basementorservice.components.obsdinamica.CompOBSDinamica;
import com.touchcomp.basementorservice.components.obsfaturamento.CompOBSFaturamento;
import com.touchcomp.basementorservice.service.impl.impostos.cbs.calculo.SCompCBScalculo;
import com.touchcomp.basementorservice.service.impl.impostos.ibs.calculo.SCompIBScalculo;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.impl.calculoimpostos.CalculoPisCofins;

/**
 * Holds no instance fields; besides the arguments, every method reads only static configuration
 * through StaticObjects and components fetched from the application context.
 */
public class UtilCalcImpostosCTe {

    /**
     * Used only when building a dynamic observation fails.
     */
    private static TLogger logger = TLogger.get(UtilCalcImpostosCTe.class);

    /**
     * The incidence fields are always copied, but the values are recalculated only for tipoCte
     * codes 0 and 1; any other code returns the document with its previous values. Both
     * getCteVlrImpostos and getModeloFiscalCte must be non-null, since setarInfoInicial
     * dereferences them without checks.
     */
    public Cte calcularValoresImpostos(Cte vo) throws ExceptionCalculoPisCofins, ExceptionService, ExceptionImpostoCbsIbs {
        setarInfoInicial(vo);
        if (ToolMethods.isEquals(vo.getTipoCte().getCodigo(), (short) 0) || ToolMethods.isEquals(vo.getTipoCte().getCodigo(), (short) 1)) {
            calcularValores(vo);
        }
        return vo;
    }

    /**
     * Requires a fiscal model on the document. The general observation is reset to an empty string
     * and rebuilt from scratch, while the two observation lists are merged with what is already on
     * the document.
     */
    public Cte atualizarObservacoes(Cte vo) {
        atualizarObservacaoContribuinte(vo);
        atualizarObservacaoFisco(vo);
        atualizarObservacaoGerais(vo);
        return vo;
    }

    /**
     * Unlike calcularValoresImpostos, this ignores tipoCte: it returns unchanged when there is no
     * fiscal model and creates an empty CteVlrImpostos when none exists before calculating.
     */
    public Cte calcularValoresImpostosIndependenteSit(Cte vo) throws ExceptionCalculoPisCofins, ExceptionService, ExceptionImpostoCbsIbs {
        if (vo.getModeloFiscalCte() == null) {
            return vo;
        }

        if (vo.getCteVlrImpostos() == null) {
            vo.setCteVlrImpostos(new CteVlrImpostos());
        }

        setarInfoInicial(vo);
        calcularValores(vo);

        return vo;
    }

    /**
     * Reads vrDesconto, vrPrestacao and vrIcms from the record, so within calcularValores it runs
     * after the ICMS step and while vrPrestacao still holds only the taxed item total.
     */
    public void calcularValorPisCofins(Cte vo) throws ExceptionCalculoPisCofins {
        HashMap h;
        CteVlrImpostos c = vo.getCteVlrImpostos();
        if (vo.getModeloFiscalCte() == null) {
            return;
        }
        // Only the model's include-ICMS-in-base flag, its PIS/COFINS incidence and rates, and the
        // record's discount, service value and ICMS value vary between calls; every other argument
        // is a fixed literal.
        h = new CalculoPisCofins((short) 1, (short) 1, (short) 1, (short) 1, 0.0, 0.0, vo.getModeloFiscalCte().getIncluirVrIcmsBc(), (short) 0, (short) 0, (short) 0)
                .calculoPisCofins((short) 1, (short) 0, (short) 1, (short) 0, vo.getModeloFiscalCte().getIncidenciaPisCofins(),
                        vo.getModeloFiscalCte().getAliquotaPis(), 0.0, vo.getModeloFiscalCte().getAliquotaCofins(), 0.0, 0.0,
                        0.0, 0.0, vo.getCteVlrImpostos().getVrDesconto(), vo.getCteVlrImpostos().getVrPrestacao(), 4, (short) 0, 0.0, 0.0, 0.0, vo.getCteVlrImpostos().getVrIcms(), 0.0, 0.0, 0.0);
        // The casts expect Double values under these keys; a key absent from the map stores null
        // in the record.
        c.setAliqPis((Double) h.get("aliquotaPis"));
        c.setAliqCofins((Double) h.get("aliquotaCofins"));
        c.setVrPis((Double) h.get("valorPis"));
        c.setVrCofins((Double) h.get("valorCofins"));
        c.setBaseCalcCofins((Double) h.get("valorBCCofins"));
        c.setBaseCalcPis((Double) h.get("valorBCPis"));
    }

    private void calcularValoresIcms(Cte vo, Double valorNaoTributadoIcms) {
        // calcularValores has just set vrPrestacao to the sum of the tax-bearing items, possibly
        // already grossed up by mode 2 of the same flag.
        Double valor = vo.getCteVlrImpostos().getVrPrestacao();

        // ICMS embutido no valor da prestacao: recalcula o valor "por dentro"
        if ((vo.getModeloFiscalCte().getAcrescentarIcmsCte() != null) && (vo.getModeloFiscalCte().getAcrescentarIcmsCte() == 1)) {
            // Mode 1 prefers the main rate and falls back to the other-state rate only when the
            // main rate is not positive, the reverse of mode 2 in calcularValores. Example: 100 at
            // 12 percent becomes 100 / 0.88 = 113.64.
            if (vo.getCteVlrImpostos().getAliqIcms() > 0) {
                valor = (valor / (1 - (vo.getCteVlrImpostos().getAliqIcms() / 100)));
            } else {
                valor = (valor / (1 - (vo.getCteVlrImpostos().getAliqIcmsOutraUf() / 100)));
            }
        }

        // Dispatches on the incidence code; a null incidence or any code not listed below leaves
        // the record's ICMS fields as they were.
        if (vo.getModeloFiscalCte() != null) {
            // Code 000 taxes the whole value: for a base of 113.64 at 12 percent, vrIcms is 13.64,
            // and the exempt, other, presumed-credit and reduction fields are zeroed.
            if ((vo.getModeloFiscalCte().getIncidenciaIcms() != null) && vo.getModeloFiscalCte().getIncidenciaIcms().getCodigo().equals("000")) {
                vo.getCteVlrImpostos().setBaseCalcIcms(valor);
                vo.getCteVlrImpostos().setVrIcmsTributado(vo.getCteVlrImpostos().getBaseCalcIcms());
                vo.getCteVlrImpostos().setVrIcms(vo.getCteVlrImpostos().getVrIcmsTributado() * (vo.getCteVlrImpostos().getAliqIcms() / 100));
                vo.getCteVlrImpostos().setVrIcmsIsento(0.0);
                vo.getCteVlrImpostos().setVrIcmsOutros(0.0);
                vo.getCteVlrImpostos().setVrCredPresumido(0.0);
                vo.getCteVlrImpostos().setPercRedBaseCalcIcms(0.0);
                vo.getCteVlrImpostos().setVrNaoTribIcms(valorNaoTributadoIcms);
            } else if ((vo.getModeloFiscalCte().getIncidenciaIcms() != null) && vo.getModeloFiscalCte().getIncidenciaIcms().getCodigo().equals("020")) {

                // The reduced base is computed from the value and the model's reduction
                // percentage, which is then stored on the CTe.
                vo.getCteVlrImpostos()
                        .setBaseCalcIcms(valor - valor * ((vo.getModeloFiscalCte().getReducaoBaseCalcIcms()) / 100));
                // Example: a value of 100 with a 20 percent reduction gives a base of 80 and an
                // exempt amount of 20; at 12 percent, vrIcms is 9.60.
                vo.getCteVlrImpostos().setPercRedBaseCalcIcms(vo.getModeloFiscalCte().getReducaoBaseCalcIcms());
                vo.getCteVlrImpostos().setVrIcmsTributado(vo.getCteVlrImpostos().getBaseCalcIcms());
                vo.getCteVlrImpostos().setVrIcmsIsento(valor - vo.getCteVlrImpostos().getBaseCalcIcms());
                vo.getCteVlrImpostos().setVrIcmsOutros(0.0);
                vo.getCteVlrImpostos().setVrIcms(vo.getCteVlrImpostos().getVrIcmsTributado() * (vo.getCteVlrImpostos().getAliqIcms() / 100));
                vo.getCteVlrImpostos().setVrCredPresumido(0.0);
                vo.getCteVlrImpostos().setVrNaoTribIcms(valorNaoTributadoIcms);
            } else if ((vo.getModeloFiscalCte().getIncidenciaIcms() != null)
                    && (vo.getModeloFiscalCte().getIncidenciaIcms().getCodigo().equals("051") || vo.getModeloFiscalCte().getIncidenciaIcms().getCodigo().equals("041")
                    || vo.getModeloFiscalCte().getIncidenciaIcms().getCodigo().equals("040"))) {
                // Codes 040, 041 and 051 put the whole value into the exempt amount and zero both
                // the rate and the ICMS, so the simplified-regime and DIFAL steps later see a rate
                // of 0 and a taxed amount of 0.
                vo.getCteVlrImpostos().setBaseCalcIcms(valor);
                vo.getCteVlrImpostos().setVrIcmsTributado(0.0);
                vo.getCteVlrImpostos().setVrIcmsIsento(vo.getCteVlrImpostos().getBaseCalcIcms());
                vo.getCteVlrImpostos().setVrIcmsOutros(0.0);
                vo.getCteVlrImpostos().setAliqIcms(0.0);
                vo.getCteVlrImpostos().setVrIcms(0.0);
                vo.getCteVlrImpostos().setVrCredPresumido(0.0);
                vo.getCteVlrImpostos().setVrNaoTribIcms(valorNaoTributadoIcms);
            } else if ((vo.getModeloFiscalCte().getIncidenciaIcms() != null) && vo.getModeloFiscalCte().getIncidenciaIcms().getCodigo().equals("060")) {
                // Code 060 computes vrIcms on the full value at the record's rate but reports
                // nothing as taxed; the whole value goes to the other amount.
                vo.getCteVlrImpostos().setBaseCalcIcms(valor);
                vo.getCteVlrImpostos().setVrIcmsTributado(0.0);
                vo.getCteVlrImpostos().setVrIcms(vo.getCteVlrImpostos().getBaseCalcIcms() * (vo.getCteVlrImpostos().getAliqIcms() / 100));
                vo.getCteVlrImpostos().setVrIcmsOutros(vo.getCteVlrImpostos().getBaseCalcIcms());
                vo.getCteVlrImpostos().setVrIcmsIsento(0.0);
                vo.getCteVlrImpostos().setVrCredPresumido(0.0);
                vo.getCteVlrImpostos().setVrNaoTribIcms(valorNaoTributadoIcms);
            } else if ((vo.getModeloFiscalCte().getIncidenciaIcms() != null) && vo.getModeloFiscalCte().getIncidenciaIcms().getCodigo().equals("090")) {
                // The flag is compared by unboxing, so it must be non-null. When it is 1, only the
                // other-state fields are filled, from the model's rate and reduction, and the main
                // base and ICMS keep their earlier values. Example: 100 with a 10 percent
                // reduction at 12 percent gives a base of 90 and an ICMS of 10.80.
                if (vo.getModeloFiscalCte().getCalcIcmsOutraUf() == 1) {
                    vo.getCteVlrImpostos().setAliqIcmsOutraUf(vo.getModeloFiscalCte().getAliquotaIcms());
                    vo.getCteVlrImpostos()
                            .setBaseCalcIcmsOutraUf(valor - (valor * (vo.getModeloFiscalCte().getReducaoBaseCalcIcms() / 100)));
                    vo.getCteVlrImpostos().setVrIcmsTributado(0.0);
                    vo.getCteVlrImpostos().setVrIcmsIsento(0.0);
                    vo.getCteVlrImpostos().setVrIcmsOutros(vo.getCteVlrImpostos().getBaseCalcIcmsOutraUf());
                    vo.getCteVlrImpostos()
                            .setVrIcmsOutraUf(vo.getCteVlrImpostos().getBaseCalcIcmsOutraUf() * (vo.getCteVlrImpostos().getAliqIcmsOutraUf() / 100));
                    vo.getCteVlrImpostos().setPercRedBaseCalcIcmsOutraUf(vo.getModeloFiscalCte().getReducaoBaseCalcIcms());
                    vo.getCteVlrImpostos().setIcmsOutraUf((short) 1);
                    vo.getCteVlrImpostos().setVrNaoTribIcms(valorNaoTributadoIcms);
                } else {
                    // vrIcms is computed before the rate is zeroed two lines below, so the record
                    // ends with a positive vrIcms next to an aliqIcms of 0; swapping these lines
                    // would zero the ICMS.
                    vo.getCteVlrImpostos().setBaseCalcIcms(valor - (valor * (vo.getModeloFiscalCte().getReducaoBaseCalcIcms() / 100)));
                    vo.getCteVlrImpostos().setVrIcms(vo.getCteVlrImpostos().getBaseCalcIcms() * (vo.getCteVlrImpostos().getAliqIcms() / 100));
                    vo.getCteVlrImpostos().setVrIcmsTributado(0.0);
                    vo.getCteVlrImpostos().setVrIcmsIsento(0.0);
                    vo.getCteVlrImpostos().setAliqIcms(0.0);
                    vo.getCteVlrImpostos().setVrIcmsOutros(vo.getCteVlrImpostos().getBaseCalcIcms());
                    vo.getCteVlrImpostos().setVrCredPresumido(0.0);
                    vo.getCteVlrImpostos().setVrNaoTribIcms(valorNaoTributadoIcms);
                }
            }
        }
    }

    /**
     * The same ICMS incidence serves both the main and the other-state slots, and PIS and COFINS
     * share one incidence code.
     */
    private void setarInfoInicial(Cte vo) {
        vo.getCteVlrImpostos().setIncidenciaIcms(vo.getModeloFiscalCte().getIncidenciaIcms());
        vo.getCteVlrImpostos().setIncidenciaIcmsOutraUf(vo.getModeloFiscalCte().getIncidenciaIcms());
        vo.getCteVlrImpostos().setIncidenciaPis(vo.getModeloFiscalCte().getIncidenciaPisCofins());
        vo.getCteVlrImpostos().setIncidenciaCofins(vo.getModeloFiscalCte().getIncidenciaPisCofins());
    }

    private void calcularValores(Cte vo) throws ExceptionCalculoPisCofins, ExceptionService, ExceptionImpostoCbsIbs {
        double valor = 0.0;
        double valorSemIcms = 0.0;
        double valorNaoTributadoIcms = 0.0;
        // Items whose freight component is marked to calculate tax add to both valor and
        // valorSemIcms; items with no component, or with the flag not set, add to
        // valorNaoTributadoIcms. Example: items of 100 (taxed) and 30 (untaxed) give 100, 100 and
        // 30.
        for (ItemCte ic : vo.getItemCte()) {
            if ((ic.getComponenteFrete() != null) && ToolMethods.isEquals(ic.getComponenteFrete().getCalcularImposto(), EnumConstantsMentorSimNao.SIM.getValue())) {
                valor += ic.getValor();
                valorSemIcms += ic.getValor();
            } else {
                valorNaoTributadoIcms += ic.getValor();
            }
        }

        // Mode 2 grosses up with the other-state rate first, then the main rate; both rates come
        // from the record as it arrives, since no step in this class sets a positive rate before
        // this point. Example: 100 at 12 percent becomes 113.64.
        if ((vo.getModeloFiscalCte().getAcrescentarIcmsCte() != null) && (vo.getModeloFiscalCte().getAcrescentarIcmsCte() == 2)) {
            if (vo.getCteVlrImpostos().getAliqIcmsOutraUf() > 0) {
                valor = (valor / (1 - (vo.getCteVlrImpostos().getAliqIcmsOutraUf() / 100)));
            } else {
                valor = (valor / (1 - (vo.getCteVlrImpostos().getAliqIcms() / 100)));
            }
        }

        // This first pass leaves out the untaxed items, so the ICMS, simplified-regime and
        // PIS/COFINS bases cover only the taxed amount. With reimbursement, vrReceber keeps the
        // sum before gross-up.
        if (ToolMethods.isEquals(vo.getModeloFiscalCte().getReembolso(), EnumConstantsMentorSimNao.SIM.getValue())) {
            vo.getCteVlrImpostos().setVrPrestacao(valor);
            vo.getCteVlrImpostos().setValorTotalDoc(valor);
            vo.getCteVlrImpostos().setVrReceber(valorSemIcms);
        } else {
            vo.getCteVlrImpostos().setVrPrestacao(valor);
            vo.getCteVlrImpostos().setValorTotalDoc(valor);
            vo.getCteVlrImpostos().setVrReceber(valor);
        }

        // Both ICMS steps run only when the manual-ICMS flag equals NAO; otherwise the values
        // entered by hand are kept.
        if (ToolMethods.isEquals(vo.getCteVlrImpostos().getInfManualIcms(), EnumConstantsMentorSimNao.NAO.getValue())) {
            calcularValoresIcms(vo, valorNaoTributadoIcms);
        }

        // Must follow the main ICMS step, because it reads the baseCalcIcms that step writes.
        if (ToolMethods.isEquals(vo.getCteVlrImpostos().getInfManualIcms(), EnumConstantsMentorSimNao.NAO.getValue())) {
            calcularValoresIcmsSimples(vo);
        }

        // Runs before the untaxed items are added back, so PIS/COFINS is based on the taxed amount
        // alone.
        calcularValorPisCofins(vo);

        // The second pass adds the untaxed items back. Example: 113.64 + 30 gives a vrPrestacao of
        // 143.64, and with reimbursement vrReceber is 100 + 30 = 130.
        if (ToolMethods.isEquals(vo.getModeloFiscalCte().getReembolso(), EnumConstantsMentorSimNao.SIM.getValue())) {
            vo.getCteVlrImpostos().setVrPrestacao(valor + valorNaoTributadoIcms);
            vo.getCteVlrImpostos().setValorTotalDoc(valor + valorNaoTributadoIcms);
            vo.getCteVlrImpostos().setVrReceber(valorSemIcms + valorNaoTributadoIcms);
        } else {
            vo.getCteVlrImpostos().setVrPrestacao(valor + valorNaoTributadoIcms);
            vo.getCteVlrImpostos().setValorTotalDoc(valor + valorNaoTributadoIcms);
            vo.getCteVlrImpostos().setVrReceber(valor + valorNaoTributadoIcms);
        }

        // Runs after the totals are final and reads vrIcmsTributado, which the ICMS step wrote.
        if (ToolMethods.isEquals(vo.getCteVlrImpostos().getInfManualIcms(), EnumConstantsMentorSimNao.NAO.getValue())) {
            calcularValoresIcmsInterestadual(vo);
        }
        // CBS and then IBS are computed on the finished record; either may throw
        // ExceptionImpostoCbsIbs, which propagates to the caller.
        new SCompCBScalculo().calcular(vo);
        new SCompIBScalculo().calcular(vo);
        // The document total is forced to equal vrPrestacao after the CBS and IBS components have
        // run.
        vo.getCteVlrImpostos().setValorTotalDoc(vo.getCteVlrImpostos().getVrPrestacao());
    }

    private void calcularValoresIcmsInterestadual(Cte vo) throws ExceptionService {
        // Applies only to tipoCte code 0 when the start and end cities are in different states.
        if (ToolMethods.isEquals(vo.getTipoCte().getCodigo(), (short) 0) && (!ToolMethods.isEquals(vo.getCidadeInicio().getUf(), vo.getCidadeFim().getUf()))) {
            // Skipped when either end has the state abbreviation EX.
            if (!ToolMethods.isEquals(vo.getCidadeInicio().getUf().getSigla(), "EX") && !ToolMethods.isEquals(vo.getCidadeFim().getUf().getSigla(), "EX")) {
                // Expects the recipient's whole person chain to be non-null. DIFAL applies only to
                // a recipient registered as a non-contributor when the model has calcularDifal set
                // to SIM.
                if (ToolMethods.isEquals(vo.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getPessoa().getComplemento()
                        .getContribuinteEstado(), EnumConstContrEstadoIcms.NAO_CONTRIBUINTE.getEnumId()) && ToolMethods.isEquals(vo.getModeloFiscalCte().getCalcularDifal(), EnumConstantsMentorSimNao.SIM.getValue())) {
                    // The base is the taxed ICMS amount, which the ICMS step sets to 0 for codes
                    // 040, 041, 051, 060 and 090; the fields below are filled only when
                    // ToolMethods.isWithData accepts the base.
                    vo.getCteVlrImpostos().setBaseCalculoDifal(vo.getCteVlrImpostos().getVrIcmsTributado());
                    if (ToolMethods.isWithData(vo.getCteVlrImpostos().getBaseCalculoDifal())) {
                        // The destination's internal rate is taken from the record's own ICMS
                        // rate, not looked up.
                        vo.getCteVlrImpostos().setAliqInternaUfDest(vo.getCteVlrImpostos().getAliqIcms());
                        vo.getCteVlrImpostos().setAliqInterestadual(getAliquotaICMS(vo.getCidadeInicio().getUf(), vo.getCidadeFim().getUf()));
                        vo.getCteVlrImpostos().setAliqFcp(vo.getModeloFiscalCte().getAliqFcp());
                        // Example: a base of 100 with an internal rate of 18 and an interstate
                        // rate of 12 gives a DIFAL of 6; an FCP rate of 2 gives an FCP of 2.
                        vo.getCteVlrImpostos().setVrIcmsDifal(
                                vo.getCteVlrImpostos().getBaseCalculoDifal() * ((vo.getCteVlrImpostos().getAliqInternaUfDest() - vo.getCteVlrImpostos().getAliqInterestadual()) / 100));
                        vo.getCteVlrImpostos().setVrFcp(vo.getCteVlrImpostos().getBaseCalculoDifal() * (vo.getCteVlrImpostos().getAliqFcp() / 100));
                    }
                }
            }
        }
    }

    private void atualizarObservacaoContribuinte(Cte c) {
        ModeloFiscalCte modeloFiscal = c.getModeloFiscalCte();
        // Merges the model's observations into the existing list, matching entries by
        // ObsFaturamento equality. Entries already on the document but absent from the model stay
        // as they are.
        List obsToAdd = c.getObservacaoEstNota();
        List observacoes = modeloFiscal.getObservacoes();

        if (obsToAdd == null) {
            obsToAdd = new ArrayList();
        }
        for (Object o : observacoes) {
            ObsFaturamento obs = (ObsFaturamento) o;
            ObservacaoEstNota achou = null;
            for (Object ob : obsToAdd) {
                ObservacaoEstNota obo = (ObservacaoEstNota) ob;
                // Existing entries must carry a non-null ObsFaturamento.
                if (obo.getObsFaturamento().equals(obs)) {
                    achou = obo;
                    break;
                }
            }
            if (achou == null) {
                achou = new ObservacaoEstNota();
                achou.setObsFaturamento(obs);
                achou.setConteudo(((CompOBSFaturamento) Context.get(CompOBSFaturamento.class)).getObservacao(obs));
                obsToAdd.add(achou);
            }
            // Each model observation, new or matched, has its content rebuilt from the raw
            // observation text, so any edited content on a matched entry is replaced.
            achou.setConteudo(buildOBS(achou.getObsFaturamento().getObservacao(), achou.getObsFaturamento(), c));
        }

        c.setObservacaoEstNota(obsToAdd);
    }

    /**
     * Works the same way as atualizarObservacaoContribuinte on the fiscal-interest list; new
     * entries are seeded from the raw text instead of through CompOBSFaturamento.
     */
    private void atualizarObservacaoFisco(Cte c) {
        ModeloFiscalCte modeloFiscal = c.getModeloFiscalCte();
        List obsToAdd = c.getObservacaoIntFisco();
        List observacoes = modeloFiscal.getObservacoesIntFisco();

        if (obsToAdd == null) {
            obsToAdd = new ArrayList();
        }

        for (Object o : observacoes) {
            ObsFaturamento obs = (ObsFaturamento) o;
            ObservacaoEstNota achou = null;
            for (Object ob : obsToAdd) {
                ObservacaoEstNota obo = (ObservacaoEstNota) ob;
                if (obo.getObsFaturamento().equals(obs)) {
                    achou = obo;
                    break;
                }
            }
            if (achou == null) {
                achou = new ObservacaoEstNota();
                achou.setObsFaturamento(obs);
                achou.setConteudo(obs.getObservacao());
                obsToAdd.add(achou);
            }
            achou.setConteudo(buildOBS(achou.getObsFaturamento().getObservacao(), achou.getObsFaturamento(), c));
        }

        c.setObservacaoIntFisco(obsToAdd);
    }

    private void atualizarObservacaoGerais(Cte c) {
        // Cleared first, so each call builds the text from scratch rather than appending to the
        // previous result.
        c.setObservacaoGeral("");
        // A company-wide transport billing option, not taken from the document.
        ObsFaturamento obsFaturamento = StaticObjects.getOpcoesFaturamentoTransp().getObsFaturamento();

        // The option's text is used only when an aggregated transporter exists and its CNPJ
        // differs from the issuing company's CNPJ.
        if (obsFaturamento != null && c.getTransportadorAgregado() != null && !c.getTransportadorAgregado().getPessoa().getComplemento().getCnpj()
                .equals(c.getEmpresa().getPessoa().getComplemento().getCnpj())) {
            c.setObservacaoGeral(((CompOBSFaturamento) Context.get(CompOBSFaturamento.class)).getObservacao(obsFaturamento).trim());
        }

        ModeloFiscalCte modeloFiscal = c.getModeloFiscalCte();
        if ((c.getObservacaoGeral() != null) && (c.getObservacaoGeral().trim().length() > 0)) {
            // The model's general observation is appended only when it is not null.
            c.setObservacaoGeral(c.getObservacaoGeral().trim() + (modeloFiscal.getObservacaoGeral() != null ? " " + modeloFiscal.getObservacaoGeral() : ""));
        } else if (ToolMethods.isStrWithData(modeloFiscal.getObservacaoGeral())) {
            // The current text here is the empty string set above, so the result starts with a
            // space: "" + " " + "abc" gives " abc".
            c.setObservacaoGeral(c.getObservacaoGeral() + " " + modeloFiscal.getObservacaoGeral().trim());
        }

        // The option's ObsFaturamento is passed even when its text was not used, so if the option
        // is of the dynamic type, the dynamic build replaces the whole general observation.
        c.setObservacaoGeral(buildOBS(c.getObservacaoGeral(), obsFaturamento, c));

    }

    private String buildOBS(String st, ObsFaturamento obsFat, Cte n) {
        // A dynamic observation ignores st entirely and returns whatever CompOBSDinamica builds
        // for the document.
        if ((obsFat != null) && ToolMethods.isEquals(obsFat.getTipoObsNormalDinamica(), EnumConstObsFaturamentoTipo.OBS_DINAMICA.getValue()) && (obsFat.getObservacaoDinamica() != null)) {
            try {
                CompOBSDinamica comp = (CompOBSDinamica) ConfApplicationContext.getBean(CompOBSDinamica.class);
                return comp.build(n, obsFat.getObservacaoDinamica().getObservacao());
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                // Any failure is logged and rethrown unchecked with only the message, which aborts
                // the whole observation update.
                throw new RuntimeException(ex.getMessage());
            }
        }
        // Each token key is resolved through getFixedValue, which falls back to the
        // aggregated-transporter keys.
        List token = ToolString.getReplaceTokens(st);
        HashMap m = new HashMap();
        for (Object o : token) {
            StringToken sk = (StringToken) o;
            m.put(sk.getChave(), getFixedValue(sk.getChave(), n));
        }
        String conteudo = ToolString.build(st, m);
        // If the replaced text is blank, the original string is returned with its tokens intact.
        if (conteudo.trim().length() > 0) {
            return conteudo;
        } else {
            return st;
        }
    }

    /**
     * Keys are matched case-insensitively, and money values are formatted with two decimals. A key
     * not matched here goes to getFixedValueTranspAgregado, which returns an empty string when
     * there is no aggregated transporter.
     */
    private static Object getFixedValue(String valor, Cte c) {
        if (valor == null) {
            return "";
        }
        if (valor.equalsIgnoreCase("cteAliquotaIcmsSimples")) {
            return ContatoFormatUtil.formataNumero(StaticObjects.getOpcoesImpostosEmp().getAliquotaICMSSimples(), 2);
        } else if (valor.equalsIgnoreCase("cteValorTotal")) {
            return ContatoFormatUtil.formataNumero(c.getCteVlrImpostos().getVrPrestacao(), 2);
        } else if (valor.equalsIgnoreCase("cteValorIcmsSimples")) {
            return ContatoFormatUtil.formataNumero(c.getCteVlrImpostos().getVrICMSSimples(), 2);
        } else if (valor.equalsIgnoreCase("cteDataPrevViagem")) {
            if (c.getDataPrevViagem() != null) {
                return DateUtil.dateToStr(c.getDataPrevViagem());
            }
            return "";
        } else if (valor.equalsIgnoreCase("cteHoraPrevViagem")) {
            if (c.getDataPrevViagem() != null) {
                return DateUtil.dateToStr(c.getDataPrevViagem(), "HH:mm");
            }
            return "";
        } else if (valor.equalsIgnoreCase("cteNumeroEixos")) {
            if (c.getConjuntoTransportador() != null) {
                // Sums the axle counts of all vehicles in the set: vehicles with 3 and 2 axles
                // give "5".
                Integer numeroEixo = 0;
                for (ConjuntoTranspVeiculo t : c.getConjuntoTransportador().getConjuntoTranspVeiculo()) {
                    numeroEixo = numeroEixo + t.getVeiculo().getNumeroEixos();
                }
                return numeroEixo.toString();
            }
            return "";
        } else if (valor.equalsIgnoreCase("cteSeguradora")) {
            if (c.getCteSeguro() != null && !c.getCteSeguro().isEmpty()) {
                // Only the first insurance entry is used, even when the list holds several.
                CteSeguro t = c.getCteSeguro().get(0);
                return t.getSeguradora().getNome();
            }
            return "";
        } else if (valor.equalsIgnoreCase("cteNrApoliceSeguro")) {
            if (c.getCteSeguro() != null && !c.getCteSeguro().isEmpty()) {
                CteSeguro t = c.getCteSeguro().get(0);
                return t.getNumeroApolice();
            }
            return "";
        } else if (valor.equalsIgnoreCase("cteNrAverbacaoSeguro")) {
            if (c.getCteSeguro() != null && !c.getCteSeguro().isEmpty()) {
                CteSeguro t = c.getCteSeguro().get(0);
                return t.getNumeroAverbacao();
            }
            return "";
        } else if (valor.equalsIgnoreCase("cteNomeMotorista")) {
            if (c.getConjuntoTransportador() != null) {
                return c.getConjuntoTransportador().getMotorista().getPessoa().getNome();
            }
            return "";
        } else if (valor.equalsIgnoreCase("cteCpfMotorista")) {
            if (c.getConjuntoTransportador() != null) {
                return c.getConjuntoTransportador().getMotorista().getPessoa().getComplemento().getCnpj();
            }
            return "";
        } else if (valor.equalsIgnoreCase("ctePlacaVeiculo")) {
            if (c.getConjuntoTransportador() != null && !c.getConjuntoTransportador().getConjuntoTranspVeiculo().isEmpty()) {
                // Joins the plates with ", " and no trailing separator: two vehicles give "first,
                // second".
                int qtdeVeic = c.getConjuntoTransportador().getConjuntoTranspVeiculo().size();
                int cont = 1;
                StringBuilder sb = new StringBuilder();
                for (ConjuntoTranspVeiculo ct : c.getConjuntoTransportador().getConjuntoTranspVeiculo()) {
                    if (qtdeVeic == cont) {
                        sb.append(ct.getVeiculo().getPlaca());
                    } else {
                        sb.append(ct.getVeiculo().getPlaca());
                        sb.append(", ");
                    }
                    cont++;
                }
                return sb.toString();
            }
            return "";
        } else if (valor.equalsIgnoreCase("cteRenavamVeiculo")) {
            // Joins RENAVAM numbers the same way as the plates above.
            if (c.getConjuntoTransportador() != null && !c.getConjuntoTransportador().getConjuntoTranspVeiculo().isEmpty()) {
                int qtdeVeic = c.getConjuntoTransportador().getConjuntoTranspVeiculo().size();
                int cont = 1;
                StringBuilder sb = new StringBuilder();
                for (ConjuntoTranspVeiculo ct : c.getConjuntoTransportador().getConjuntoTranspVeiculo()) {
                    if (qtdeVeic == cont) {
                        sb.append(ct.getVeiculo().getNumeroRenavan());
                    } else {
                        sb.append(ct.getVeiculo().getNumeroRenavan());
                        sb.append(", ");
                    }
                    cont++;
                }
                return sb.toString();
            }
            return "";
        }
        return getFixedValueTranspAgregado(valor, c.getTransportadorAgregado());
    }

    /**
     * Applies only when the company's tax regime code is 1 or 2; otherwise the simplified-regime
     * fields keep their previous values. Example: a rate of 4 on a base of 100 gives 4.
     */
    private void calcularValoresIcmsSimples(Cte vo) {
        if ((StaticObjects.getOpcoesImpostosEmp().getRegimeTributario().getCodigo() == 1) || (StaticObjects.getOpcoesImpostosEmp().getRegimeTributario().getCodigo() == 2)) {
            vo.getCteVlrImpostos().setVrAliqICMSSimples(StaticObjects.getOpcoesImpostosEmp().getAliquotaICMSSimples());
            vo.getCteVlrImpostos().setVrICMSSimples((StaticObjects.getOpcoesImpostosEmp().getAliquotaICMSSimples() / 100) * vo.getCteVlrImpostos().getBaseCalcIcms());
        }
    }

    /**
     * Resolves tokens in the option's text the same way buildOBS does, but has no dynamic branch
     * and no blank fallback, so a blank result is returned as is.
     */
    public String atualizarObservacoesGerais(ObsFaturamento obsFaturamento, Cte cte) {
        String observacao = ((CompOBSFaturamento) Context.get(CompOBSFaturamento.class)).getObservacao(obsFaturamento);
        List token = ToolString.getReplaceTokens(observacao);
        HashMap m = new HashMap();
        for (Object o : token) {
            StringToken sk = (StringToken) o;
            m.put(sk.getChave(), getFixedValue(sk.getChave(), cte));
        }
        return observacao = ToolString.build(observacao, m);
    }

    /**
     * An empty string is returned when either argument is null; any nested person or address data
     * that is looked up must be non-null.
     */
    private static Object getFixedValueTranspAgregado(String valor, TransportadorAgregado transpAgregado) {
        if (valor == null || transpAgregado == null) {
            return "";
        }
        if (valor.equalsIgnoreCase("nomeTranspAgreg")) {
            return transpAgregado.getPessoa().getNome();
        } else if (valor.equalsIgnoreCase("cnpjTranspAgreg")) {
            return transpAgregado.getPessoa().getComplemento().getCnpj();
        } else if (valor.equalsIgnoreCase("rntrcTranspAgreg")) {
            return transpAgregado.getRntrc();
        } else if (valor.equalsIgnoreCase("logradouroTranspAgreg")) {
            return transpAgregado.getPessoa().getEndereco().getLogradouro();
        } else if (valor.equalsIgnoreCase("numeroTranspAgreg")) {
            return transpAgregado.getPessoa().getEndereco().getNumero();
        } else if (valor.equalsIgnoreCase("bairroTranspAgreg")) {
            return transpAgregado.getPessoa().getEndereco().getBairro();
        } else if (valor.equalsIgnoreCase("cepTranspAgreg")) {
            return transpAgregado.getPessoa().getEndereco().getCep();
        } else if (valor.equalsIgnoreCase("cidadeTranspAgreg")) {
            return transpAgregado.getPessoa().getEndereco().getCidade().getDescricao();
        } else if (valor.equalsIgnoreCase("ufTranspAgreg")) {
            return transpAgregado.getPessoa().getEndereco().getCidade().getUf().getSigla();
        } else if (valor.equalsIgnoreCase("obsPessoaAgregado")) {
            return transpAgregado.getPessoa().getObservacao();
        }
        // An unmatched key maps to its own name.
        return valor;
    }

    /**
     * Looks up the interstate rate through the UF service's findAliquotaIcmsInterUF action,
     * passing the two states as request attributes. It returns 0.0 when no pairing exists, which
     * makes the DIFAL the full internal rate.
     */
    public static Double getAliquotaICMS(UnidadeFederativa ufOrigem, UnidadeFederativa ufDestino) throws ExceptionService {
        CoreRequestContext h = new CoreRequestContext();
        h.setAttribute("ufOrigem", ufOrigem);
        h.setAttribute("ufDestino", ufDestino);
        UnidadeFederativaOrigDest found = (UnidadeFederativaOrigDest) CoreServiceFactory.getServiceUF().execute(h, "findAliquotaIcmsInterUF");
        if (found != null) {
            return found.getAliquotaICMS();
        }
        return 0.0;
    }
}
