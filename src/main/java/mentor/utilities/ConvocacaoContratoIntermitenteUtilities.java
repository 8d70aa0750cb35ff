/*
 * Builds the payroll items of an intermittent-contract call (ConvocacaoContratoIntermitente) and
 * then works out its INSS, IRRF and FGTS amounts and totals. buscarEventosContrato must run first.
 * It stores the remuneration and dependent counts on the call, loads the employee's events for the
 * period, filters them and appends one priced item per accepted event. Each item is priced by a
 * JEP formula whose tokens read values from the call. calcularImpostoContratoIntermitente then
 * reads those items: unless tax is entered by hand it computes INSS before IRRF, handing
 * intermediate bases between steps through one HashMap, and it always recomputes FGTS and the
 * totals.
 */
package mentor.utilities;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoOcorrenciaEvtColaborador;
import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.helper.impl.colaborador.HelperColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorDependente;
import com.touchcomp.basementor.model.vo.ConvocacaoContratoIntermitente;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemConvocacaoContIntermitente;
import com.touchcomp.basementor.model.vo.ItemTabelaINSS;
import com.touchcomp.basementor.model.vo.ItemTabelaIRRF;
import com.touchcomp.basementor.model.vo.TabelaINSS;
import com.touchcomp.basementor.model.vo.TabelaIRRF;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.service.ServiceFactory;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.nfunk.jep.JEP;

/**
 * The class declares no fields, so its methods share data only through the call object passed in
 * and that call's item list.
 */
public class ConvocacaoContratoIntermitenteUtilities {

    /**
     * Remuneration must be stored before any item is built, because the salario_nominal token in
     * event formulas reads vo.getRemuneracao(). IRRF dependents are counted at the end date and
     * salary-family dependents at the payment date.
     */
    public void buscarEventosContrato(final ConvocacaoContratoIntermitente vo) throws ExceptionService {
        //Salario base, dependentes IRRF e salario familia
        vo.setRemuneracao(getRemuneracao(vo.getColaborador(), vo.getDataPagamento()));
        vo.setDependentesIrrf(getNrDependentesIrrf(vo));
        vo.setFilhoSalarioFamilia(getNrQuota(vo).doubleValue());
        //Carregando eventos
        List eventosColaboradores = (List) ServiceFactory.getEventoService().execute(CoreRequestContext.newInstance().setAttribute("colaborador", vo.getColaborador()).setAttribute("dataInicial", vo.getDataInicio()).setAttribute("dataFinal", vo.getDataFinal()), "findEventoColaboradorFolha");
        List<ItemConvocacaoContIntermitente> dados = new ArrayList<>();
        // The event service's findEventoColaboradorFolha query returns the employee's events for
        // the call's start and end dates, and each one is checked in turn. The items list of vo
        // must not be null, because accepted items are added straight to it.
        for (Object eventosColaboradore : eventosColaboradores) {
            EventoColaborador eventoColaborador = (EventoColaborador) eventosColaboradore;
            System.err.println(eventoColaborador.getTipoCalculoEvento().getEvento().getDescricao());
            // New items join vo.getItens() inside this loop. A later event with the same
            // TipoCalculoEvento in the same pass is therefore found by the duplicate check and is
            // not added twice.
            if (verificarEventoColaboradorPorPeriodo(eventoColaborador, vo, dados)) {
                vo.getItens().add(criarEventoFolha(eventoColaborador, vo));
            }

        }

    }

    /**
     * Taxes are computed only when getInformarImpostoManual() is 0. For any other flag value the
     * INSS and IRRF fields already on vo are kept and feed the totals as they are. The flag must
     * not be null, since equals is called on it.
     */
    @SuppressWarnings("unchecked")
    public void calcularImpostoContratoIntermitente(ConvocacaoContratoIntermitente vo) throws ExceptionService {
        if (vo.getInformarImpostoManual().equals((short) 0)) {
            calcularImposto(vo);
        }
        // FGTS and the totals are recomputed on every call. The totals run last because they add
        // the INSS and IRRF values set by the steps above.
        calcularImpostoFgts(vo);
        calcularTotalizadores(vo);
    }

    /**
     * Both tables are looked up by the payment date. The four previous-amount arguments are passed
     * as zero, so nothing already withheld is offset here.
     */
    @SuppressWarnings("unchecked")
    private void calcularImposto(ConvocacaoContratoIntermitente vo) throws ExceptionService {
        HashMap h = new HashMap();
        TabelaINSS tabelaInss = findTabelaInssPorPeriodo(vo.getDataPagamento(), vo.getDataPagamento());
        TabelaIRRF tabelaIrrf = findTabelaIrrfPorDataPagamento(vo.getDataPagamento());

        // INSS has to run before IRRF. The INSS steps leave the negated INSS amounts in h, and the
        // IRRF base step reads them as deductions.
        calcularImpostoInss(vo, h, tabelaInss, 0.0, 0.0, 0.0, 0.0);
        calcularImpostoIrrf(vo, h, tabelaIrrf, 0.0, 0.0, 0.0, 0.0);
    }

    /**
     * Runs the INSS service's findTabelaPorPeriodo query and raises ExceptionService when no table
     * matches, so callers never receive null.
     */
    private static TabelaINSS findTabelaInssPorPeriodo(Date periodoInicial, Date periodoFinal) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("periodoInicial", periodoInicial);
        r.setAttribute("periodoFinal", periodoFinal);
        TabelaINSS t = (TabelaINSS) ServiceFactory.getTabelaINSSService().execute(r, "findTabelaPorPeriodo");
        if (t == null) {
            throw new ExceptionService("Primeiro cadastre uma Tabela INSS neste período");
        }
        return t;
    }

    /**
     * Same pattern as the INSS lookup, keyed only by the payment date, with ExceptionService
     * raised when no IRRF table exists.
     */
    private static TabelaIRRF findTabelaIrrfPorDataPagamento(Date dataPagamento) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataPagamento", dataPagamento);
        TabelaIRRF t = (TabelaIRRF) ServiceFactory.getTabelaIRRFService().execute(r, "findTabelaPorDataPagamento");
        if (t == null) {
            throw new ExceptionService("Primeiro cadastre uma Tabela IRRF neste período");
        }
        return t;
    }

    /**
     * Computes the bases before the two rate steps. The 13th-salary step must follow the salary
     * step, because it writes BC_RECISAO_IRRF from the salary INSS value that step has just set.
     */
    private static void calcularImpostoInss(ConvocacaoContratoIntermitente vo, HashMap h, TabelaINSS tabelaInss, Double baseInssAnterior, Double vlrInssAnterior, Double bcIrrfAnterior, Double vlrIrrfAnterior) throws ExceptionService {
        h = calcularBaseCalculoInss(vo, h);
        calcularInssSalario(vo, h, tabelaInss, baseInssAnterior, vlrInssAnterior);
        calcularInss13(vo, h, tabelaInss);
    }

    /**
     * Uses one rate on the whole 13th base rather than a rate per bracket. Example: with a base of
     * 2000 and a first bracket limit above it at rate 9, the value is 2000 × 0.09 = 180.00.
     */
    private static void calcularInss13(ConvocacaoContratoIntermitente vo, HashMap h, TabelaINSS tabelaInss) throws ExceptionService {
        Colaborador colaborador = vo.getColaborador();
        Double bcInssRecisao13 = (Double) h.get("BC_INSS_RECISAO_13");

        Double aliquotaInss13 = 0.0;
        Double bcCalculoDec = bcInssRecisao13;
        // The first item, in list order, whose valorAte exceeds the base supplies the rate. The
        // order of the table's items therefore decides the bracket.
        for (Object o : tabelaInss.getItensTabelaINSS()) {
            ItemTabelaINSS i = (ItemTabelaINSS) o;
            if (i.getValorAte() > bcInssRecisao13) {
                aliquotaInss13 = i.getAliquotaInss();
                break;
            }
        }
        // A zero rate, whether no bracket matched or the matching bracket has rate 0, triggers the
        // fallback. The rate then comes from the service's highest item, and the base is capped at
        // the table's maximum INSS limit.
        if (aliquotaInss13.equals(0.0)) {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("tabelaINSS", tabelaInss);
            ItemTabelaINSS i = (ItemTabelaINSS) ServiceFactory.getTabelaINSSService().execute(r, "findItemTabelaMaiorIndice");
            aliquotaInss13 = i.getAliquotaInss();
            bcCalculoDec = tabelaInss.getVrLimiteMaximoInss();
        }
        // A zero 13th base zeroes base, rate and value, even when the fallback has set a capped
        // base.
        if (bcInssRecisao13.doubleValue() == 0.0) {
            vo.setBaseCalculoInssDec(0.0);
            vo.setAliquotaInssDec(0.0);
            vo.setValorInssDec(0.0);
        } else {
            vo.setBaseCalculoInssDec(bcInssRecisao13);
            vo.setAliquotaInssDec(aliquotaInss13);
            vo.setValorInssDec(ContatoFormatUtil.arrredondarNumero(bcCalculoDec * (aliquotaInss13 / 100f), 2));
        }
        // The INSS amounts are stored negated so that calcularBaseCalculoIrrf can add them and
        // reduce the IRRF bases. Example: INSS of 270 gives BC_RECISAO_IRRF = -270.
        h.put("BC_RECISAO_IRRF", vo.getValorInss() * -1);
        h.put("VR_RECISAO_INSS", vo.getValorInss());
        h.put("BC_IRRF_RECISAO_13", vo.getValorInssDec() * -1);
    }

    /**
     * Splits the INSS-incident items (incidence 1) into salary and 13th-salary bases. Example:
     * salary proventos of 2000 and discounts of 100 give BC_INSS_SALARIO = 1900.00. Vacation items
     * and items without INSS incidence add to no base.
     */
    private static HashMap calcularBaseCalculoInss(ConvocacaoContratoIntermitente vo, HashMap h) {
        Double bcInssSalarioProvento = 0.0;
        Double bcInssSalarioDesconto = 0.0;
        Double bcInssProvendo13 = 0.0;
        Double bcInssDesconto13 = 0.0;
        for (Object obj : vo.getItens()) {
            ItemConvocacaoContIntermitente item = (ItemConvocacaoContIntermitente) obj;
            System.err.println(item.getEventoColaborador().getTipoCalculoEvento().getEvento().getDescricao());
            // A proventos item counts toward the salary base only if it is neither 13th-salary nor
            // vacation, its INSS incidence is 1 and its event is a provento.
            if ((!item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()))
                    && (!item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FERIAS.getValue()))
                    && (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1))
                    && (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue()))) {
                bcInssSalarioProvento += item.getValor();
            } else if ((!item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()))
                    && (!item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FERIAS.getValue()))
                    && (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1))
                    && (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue()))) {
                bcInssSalarioDesconto += item.getValor();
            } else if ((!item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()))
                    && (!item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()))
                    || !item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1)
                    || !item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue())) {
                // Among the items that reach this branch, only 13th-salary proventos with INSS
                // incidence are added. All others, such as vacation items or items without
                // incidence, are ignored.
                if ((item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()))
                        && (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaInss().equals((short) 1))
                        && (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue()))) {
                    bcInssProvendo13 += item.getValor();
                }

            } else {
                // The final else is reached only by 13th-salary discount events with INSS
                // incidence, which reduce the 13th base.
                bcInssDesconto13 += item.getValor();

            }

        }
        h.put("BC_INSS_SALARIO", ContatoFormatUtil.arrredondarNumero(Double.valueOf(bcInssSalarioProvento - bcInssSalarioDesconto), 2));
        // The two IRRF keys are reset to zero here and are filled in later by calcularInss13.
        h.put("BC_IRRF_RECISAO", 0.0);
        h.put("BC_INSS_RECISAO_13", ContatoFormatUtil.arrredondarNumero(Double.valueOf(bcInssProvendo13 - bcInssDesconto13), 2));
        h.put("BC_IRRF_RECISAO_13", 0.0);
        return h;
    }

    /**
     * Asks HelperColaborador for the employee's IRRF dependents on the call's end date and returns
     * their count as a Double, for multiplication by the per-dependent deduction.
     */
    private static Double getNrDependentesIrrf(ConvocacaoContratoIntermitente vo) throws ExceptionService {
        HelperColaborador helper = (HelperColaborador) Context.get(HelperColaborador.class);

        List deps = helper.build(vo.getColaborador()).getDependentesIRRF(vo.getDataFinal());
        return (double) deps.size();
    }

    /**
     * Works like the 13th step but can subtract a previous INSS amount and add a previous base.
     * From calcularImposto both are zero.
     */
    private static void calcularInssSalario(ConvocacaoContratoIntermitente vo, HashMap h, TabelaINSS tabelaInss, Double baseInssAnterior, Double vlrInssAnterior) throws ExceptionService {
        Colaborador colaborador = vo.getColaborador();
        Double bcInssSalario = (Double) h.get("BC_INSS_SALARIO");
        // The bracket is chosen on the salary base plus any previous base, while the stored base
        // remains the salary base alone.
        Double bcInssSalarioCalculo = bcInssSalario + baseInssAnterior;
        Double aliquotaInss = 0.0;
        for (Object o : tabelaInss.getItensTabelaINSS()) {
            ItemTabelaINSS i = (ItemTabelaINSS) o;
            if (i.getValorAte() > bcInssSalarioCalculo) {
                aliquotaInss = i.getAliquotaInss();
                break;
            }
        }
        // When no rate is found, the fallback replaces the calculation base with the maximum INSS
        // limit. It reads that limit from the table owning the service's highest item, not from
        // tabelaInss directly.
        if (aliquotaInss.equals(0.0)) {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("tabelaINSS", tabelaInss);
            ItemTabelaINSS i = (ItemTabelaINSS) ServiceFactory.getTabelaINSSService().execute(r, "findItemTabelaMaiorIndice");
            aliquotaInss = i.getAliquotaInss();
            bcInssSalarioCalculo = i.getTabelaINSS().getVrLimiteMaximoInss();
        }
        // A zero salary base yields zero INSS, whatever bracket was found.
        if (bcInssSalario.doubleValue() == 0.0) {
            vo.setBaseCalculoInss(0.0);
            vo.setAliquotaInss(0.0);
            vo.setValorInss(0.0);
        } else {
            vo.setBaseCalculoInss(bcInssSalario);
            vo.setAliquotaInss(aliquotaInss);
            // Example: a calculation base of 1900 at rate 9 with no previous value gives 1900 ×
            // 0.09 − 0 = 171.00.
            vo.setValorInss(ContatoFormatUtil.arrredondarNumero(bcInssSalarioCalculo * (aliquotaInss / 100f) - vlrInssAnterior, 2));
        }
        h.put("BC_RECISAO_SALARIO", vo.getValorInss() * -1);
        h.put("VR_RECISAO_INSS_SALARIO", vo.getValorInss());
    }

    /**
     * Builds both IRRF bases first and then applies the table to the salary base and to the
     * 13th-salary base in turn.
     */
    private static void calcularImpostoIrrf(ConvocacaoContratoIntermitente vo, HashMap h, TabelaIRRF tabelaIrrf, Double baseInssAnterior, Double vlrInssAnterior, Double baseIrrfAnterior, Double vlrIrrfAnterior) throws ExceptionService {
        h = calcularBaseCalculoIrrf(vo, h);
        calcularIrrfRecisao(vo, h, tabelaIrrf, baseIrrfAnterior, vlrIrrfAnterior);
        calcularIrrfRecisao13(vo, h, tabelaIrrf);
    }

    /**
     * Reads the negated INSS values stored by the INSS steps. If the INSS steps have not run, both
     * casts give null and the additions below fail.
     */
    private static HashMap calcularBaseCalculoIrrf(ConvocacaoContratoIntermitente vo, HashMap h) throws ExceptionService {
        Double bcIrrfProvento = 0.0;
        Double bcIrrfInss = (Double) h.get("BC_RECISAO_IRRF");
        Double bcIrrfDesconto = 0.0;
        Double bcIrrfProvento13 = 0.0;
        Double bcIrrfDesconto13 = 0.0;
        Double bcIrrfInss13 = (Double) h.get("BC_IRRF_RECISAO_13");
        for (Object obj : vo.getItens()) {
            ItemConvocacaoContIntermitente item = (ItemConvocacaoContIntermitente) obj;
            if ((!item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()))
                    && (!item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FERIAS.getValue()))
                    && (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1))
                    && (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue()))) {
                bcIrrfProvento += item.getValor();
            } else if ((!item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()))
                    && (!item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FERIAS.getValue()))
                    && (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1))
                    && (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue()))) {
                bcIrrfDesconto += item.getValor();
            } else if ((!item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()))
                    && (!item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()))
                    || !item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1)
                    || !item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue())) {
                if ((item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue()))
                        && (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaIrrf().equals((short) 1))
                        && (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue()))) {
                    bcIrrfProvento13 += item.getValor();
                }

            } else {
                bcIrrfDesconto13 += item.getValor();

            }

        }
        // The salary IRRF base is IRRF-incident proventos minus INSS minus IRRF-incident
        // discounts. Example: 3000 + (−270) − 0 = 2730.00. This overwrites the negated INSS stored
        // under the same key.
        h.put("BC_RECISAO_IRRF", ContatoFormatUtil.arrredondarNumero(bcIrrfProvento + bcIrrfInss - bcIrrfDesconto, 2));
        // The 13th base goes under BC_RECISAO_IRRF_13, a different key from BC_IRRF_RECISAO_13,
        // which still holds the negated 13th INSS.
        h.put("BC_RECISAO_IRRF_13", ContatoFormatUtil.arrredondarNumero(bcIrrfProvento13 + bcIrrfInss13 - bcIrrfDesconto13, 2));
        return h;

    }

    private static void calcularIrrfRecisao(ConvocacaoContratoIntermitente vo, HashMap h, TabelaIRRF tabelaIrrf, Double baseIrrfAnterior, Double vlrIrrfAnterior) throws ExceptionService {
        // Each IRRF dependent lowers the base by the table's per-dependent deduction. Example:
        // 2730 − 1 × 200 = 2530.
        Double bcIrrfRecis = (Double) h.get("BC_RECISAO_IRRF") - (vo.getDependentesIrrf() * tabelaIrrf.getVrDeducaoPorDependente());
        Double bcIrrfRecisaoCalculo = bcIrrfRecis + baseIrrfAnterior;
        Double vlrIrrfAnteriorFolha = (Double) h.get("VLR_IRRF_ANTERIOR");
        Double vrDeducao = 0.0;
        Double aliquotaIrrf = 0.0;
        boolean faixaEncontrada = false;
        Double valorImpostoRetido = 0.0;
        // A base of zero or below skips the bracket search, leaving the rate and the deduction at
        // zero. The tax then works out to 0.
        if (bcIrrfRecisaoCalculo > 0) {
            for (Object o : tabelaIrrf.getItensTabela()) {
                ItemTabelaIRRF i = (ItemTabelaIRRF) o;
                if (i.getValorAte() > bcIrrfRecisaoCalculo) {
                    vrDeducao = i.getVrDeducao();
                    aliquotaIrrf = i.getAliquota();
                    faixaEncontrada = true;
                    break;
                }
            }
            // When no bracket is above the base, the rate and deduction come from the item the
            // service returns for findItemTabelaMaiorIndice.
            if (!faixaEncontrada) {
                //Busca o item de maior indice da tabela
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("tabelaIRRF", tabelaIrrf);
                ItemTabelaIRRF item = (ItemTabelaIRRF) ServiceFactory.getTabelaIRRFService().execute(r, "findItemTabelaMaiorIndice");
                aliquotaIrrf = item.getAliquota();
                vrDeducao = item.getVrDeducao();
            }
        }

        // The stored base excludes the previous base, but the tax below is computed on the
        // combined calculation base.
        vo.setBaseCalculoIrrf(ContatoFormatUtil.arrredondarNumero(bcIrrfRecis, 2));
        vo.setAliquotaIrrf(aliquotaIrrf);
        // Tax is the base times the bracket rate minus the bracket's fixed deduction. Example:
        // 2800 at 15 with a deduction of 300 gives 420 − 300 = 120.00.
        Double verifica = ((bcIrrfRecisaoCalculo * (aliquotaIrrf / 100f)) - vrDeducao);

        // Any amount below the table's minimum to withhold is dropped to zero rather than charged.
        if (verifica < tabelaIrrf.getVrMinimoADescontar()) {
            vo.setValorIrrf(0.0);
        } else {
            vo.setValorIrrf(ContatoFormatUtil.arrredondarNumero(verifica, 2));
        }
    }

    /**
     * Mirrors the salary IRRF step for the 13th-salary base, with no previous amounts and no
     * minimum-withholding rule.
     */
    private static void calcularIrrfRecisao13(ConvocacaoContratoIntermitente vo, HashMap h, TabelaIRRF tabelaIrrf) throws ExceptionService {
        // The dependent deduction is applied to the 13th base as well, separately from the salary
        // base.
        Double bcIrrf13Recisao = (Double) h.get("BC_RECISAO_IRRF_13") - (vo.getDependentesIrrf() * tabelaIrrf.getVrDeducaoPorDependente());
        Double baseIrrfAnterior = 0.0;
        Double vrDeducao = 0.0;
        Double aliquotaIrrf = 0.0;
        boolean faixaEncontrada = false;
        Double vlrIrrfAnterior = 0.0;
        if (bcIrrf13Recisao > 0) {
            for (Object o : tabelaIrrf.getItensTabela()) {
                ItemTabelaIRRF i = (ItemTabelaIRRF) o;
                if (i.getValorAte() > bcIrrf13Recisao) {
                    vrDeducao = i.getVrDeducao();
                    aliquotaIrrf = i.getAliquota();
                    faixaEncontrada = true;
                    break;
                }
            }
            if (!faixaEncontrada) {
                //Busca o item de maior indice da tabela
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("tabelaIRRF", tabelaIrrf);
                ItemTabelaIRRF item = (ItemTabelaIRRF) ServiceFactory.getTabelaIRRFService().execute(r, "findItemTabelaMaiorIndice");
                aliquotaIrrf = item.getAliquota();
                vrDeducao = item.getVrDeducao();
            }
        }
        vo.setBaseCalculoIrrfDec(ContatoFormatUtil.arrredondarNumero(bcIrrf13Recisao, 2));
        vo.setAliquotaIrrfDec(aliquotaIrrf);
        Double verifica = ((bcIrrf13Recisao * (aliquotaIrrf / 100f)) - vrDeducao);
        // Only a negative result is zeroed here. A small positive amount is kept, unlike the
        // salary step, which compares with the table minimum.
        if (verifica < 0.0) {
            vo.setValorIrrfDec(0.0);
        } else {
            vo.setValorIrrfDec(ContatoFormatUtil.arrredondarNumero(verifica, 2));
        }
    }

    /**
     * Proventos and discounts are summed from the items, and then the computed taxes are added to
     * the discounts. Example: proventos 1000, item discounts 100, INSS 75 and IRRF 0 give
     * discounts 175 and net pay 825.
     */
    private static void calcularTotalizadores(ConvocacaoContratoIntermitente vo) throws ExceptionService {
        //cacula o total dos proventos ou descontos dependendo do tipo do evento
        Double vlrTotalDesconto = 0.0;
        Double vlrTotalProvento = 0.0;
        Double vlrTotalReferencia = 0.0;
        //Retirado o valor das faltas dos proventos
        Double vlrFaltas = 0.0;

        for (Object obj : vo.getItens()) {
            ItemConvocacaoContIntermitente item = (ItemConvocacaoContIntermitente) obj;
            // Discount events whose code is 1019 are left out of the discount total. Events that
            // are neither discount nor provento are ignored.
            if (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue()) && !item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(1019L)) {
                vlrTotalDesconto += item.getValor();
            } else if (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                vlrTotalProvento += item.getValor();
            }
        }

        vlrTotalProvento = ContatoFormatUtil.arrredondarNumero(vlrTotalProvento - vlrFaltas, 2);
        vlrTotalDesconto = ContatoFormatUtil.arrredondarNumero(vlrTotalDesconto, 2);

        vo.setTotalProventos(vlrTotalProvento);
        // The INSS and IRRF values must not be null here. After a manual-tax call they are
        // whatever the user entered.
        vo.setTotalDescontos(vlrTotalDesconto + vo.getValorInss() + vo.getValorInssDec() + vo.getValorIrrf() + vo.getValorIrrfDec());
        vo.setTotalLiquido(vo.getTotalProventos() - vo.getTotalDescontos());
    }

    /**
     * The FGTS base is the sum of FGTS-incident proventos minus FGTS-incident discounts over all
     * items, including 13th-salary and vacation items.
     */
    private void calcularImpostoFgts(ConvocacaoContratoIntermitente vo) {
        Double bcProventoFgts = 0.0;
        Double bcDescontoFgts = 0.0;
        for (Object obj : vo.getItens()) {
            ItemConvocacaoContIntermitente item = (ItemConvocacaoContIntermitente) obj;
            System.err.println(item.getEventoColaborador().getTipoCalculoEvento().getEvento().getDescricao());
            if (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaFgts().equals((short) 1)
                    && (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue()))) {
                bcProventoFgts += item.getValor();

            } else if (item.getEventoColaborador().getTipoCalculoEvento().getIncidenciaFgts().equals((short) 1)
                    && (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue()))) {
                bcDescontoFgts += item.getValor();
            }

        }

        // The rate is fixed at 8 percent in the code, not read from a table. Example: a base of
        // 1500 gives 120.00.
        Double baseTotal = ContatoFormatUtil.arrredondarNumero(Double.valueOf(bcProventoFgts - bcDescontoFgts), 2);
        // A zero or negative base sets base, rate and value all to zero.
        if (baseTotal > 0f) {
            Double aliquota = 8.0;
            Double valorFgts = ContatoFormatUtil.arrredondarNumero(Double.valueOf(baseTotal * (aliquota / 100f)), 2);
            vo.setBaseCalculoFgts(baseTotal);
            vo.setAliquotaFgts(aliquota);
            vo.setValorFgts(valorFgts);
        } else {
            vo.setBaseCalculoFgts(0.0);
            vo.setAliquotaFgts(0.0);
            vo.setValorFgts(0.0);
        }
    }

    /**
     * Calcula a remuneracao do colaborador conforme o tipo de salario.
     *
     * @param colaborador Colaborador da convocacao
     * @param dataPagamento Data usada para buscar o salario do colaborador
     * @return Valor da remuneracao conforme o tipo de salario
     */
    private Double getRemuneracao(Colaborador colaborador, Date dataPagamento) throws ExceptionService {
        // The salary-type code must parse as an integer, or new Integer throws
        // NumberFormatException.
        String cod = colaborador.getTipoSalario().getCodigo();
        System.err.println(colaborador.toString() + "Metodo");
        Integer codigo = new Integer(cod);
        Double valor = 0.0;
        // Codes 1 to 3 use the salary as found. Codes 6 and 7, and any code not listed, leave the
        // remuneration at 0.0.
        switch (codigo) {
            case 1:
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, dataPagamento);

                break;

            case 2:
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, dataPagamento);
                break;

            case 3:
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, dataPagamento);

                break;

            // Code 4 multiplies the found salary by the working days.
            case 4:
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, dataPagamento);
                valor = valor * colaborador.getDiasJornada();

                break;
            // Code 5 multiplies by working days and by hours per day, then rounds. Example: 10.00
            // × 22 × 8 = 1760.00.
            case 5:
                valor = findVrSalarioMaiorColaboradorSalarioNoPeriodo(colaborador, dataPagamento);
                valor = valor * colaborador.getDiasJornada() * colaborador.getHorasTrabDia();
                valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
                break;
            case 6:
                break;
            case 7:
                break;
        }
        return valor;
    }

    /**
     * Runs the employee service's query for the highest salary in the period, sending the single
     * date as "periodo", and returns its result without checking it.
     */
    public static Double findVrSalarioMaiorColaboradorSalarioNoPeriodo(Colaborador c, Date periodoInicial) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("colaborador", c);
        r.setAttribute("periodo", periodoInicial);
        Double vrSalario = 0.0;
        vrSalario = (Double) ServiceFactory.getColaboradorService().execute(r, "findVrSalarioMaiorColaboradorSalarioNoPeriodo");
        return vrSalario;
    }

    /**
     * Verifica se o eventoColaborador passado deve entrar na convocacao. Se o evento ja estiver nos itens, recalcula o valor do item (quando nao informado) e nao o inclui
     * novamente. Valores para verificacao de data 1- Se o tipo de ocorrencia do eventoColaborador for diferente de
     * TP_OCORRENCIA_ESPECIFICAMENTE_PERIODO - nao entra 2- Se o eventoColaborador possuir uma data final - "Intervalo de datas" - verifica se esta presente no
     * intervalo de datas
     *
     *
     * @return true/false -- Se o evento deve estar na convocacao
     */
    @SuppressWarnings("unchecked")
    private boolean verificarEventoColaboradorPorPeriodo(EventoColaborador event, ConvocacaoContratoIntermitente vo, List<ItemConvocacaoContIntermitente> eventos) throws ExceptionService {

        // Events with a null or zero active flag are rejected before anything else.
        if (vo != null) {
            if ((event.getAtivo() == null) || (event.getAtivo().equals((short) 0))) {
                return false;
            }
            if (vo.getItens() != null) {

                if (!vo.getItens().isEmpty()) {
                    for (Object obj : vo.getItens()) {
                        ItemConvocacaoContIntermitente item = (ItemConvocacaoContIntermitente) obj;

                        // Items are matched by TipoCalculoEvento, so a second event of the same
                        // calculation type never creates a second item.
                        if (item.getEventoColaborador().getTipoCalculoEvento().equals(event.getTipoCalculoEvento())) {
                            // Items whose value was not entered by hand (flag 0) are recalculated
                            // from the formula. Those flagged 1 keep their value.
                            if (item.getInformarValor().equals((short) 0)) {
                                item.setValor(calcularEvento(vo.getColaborador(), item.getEventoColaborador().getTipoCalculoEvento().getEvento(), vo, 0, vo.getColaborador().getEventos(), item));
                            }
                            return false;
                        }
                    }
                }
            }
        }

        // Only events with the TP_OCORRENCIA_ESPECIFICAMENTE_PERIODO occurrence type can be added.
        // They also need a fitting date range and no matching item in the given list.
        if (event.getTipoOcorrencia().equals(EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_ESPECIFICAMENTE_PERIODO.getEnumId())) {
            return (verificarIntervaloDeDatas(event, vo) && ((getContemEventos(eventos, event))));
        } else {
            return false;
        }
    }

    /**
     * Calcula o valor de um evento com base na formula, substituindo os tokens pelos valores da convocacao.
     *
     * @param c Colaborador passado para o calculo de eventos
     * @param e Evento que sera calculado
     * @param vo Convocacao de onde vem os valores dos tokens
     * @param tipo Tipo do calculo
     * @param eventos Eventos do colaborador
     * @param item Item da convocacao, usado para a referencia quando informado
     * @return Double Valor calculado para o evento, baseado na formula, referencia e durante o período informado
     * @throws ExceptionService Exceção em caso de problema
     *
     */
    @SuppressWarnings("unchecked")
    public Double calcularEvento(Colaborador c, Evento e, ConvocacaoContratoIntermitente vo, int tipo, List eventos, ItemConvocacaoContIntermitente item) throws ExceptionService {
        if (c.getNumeroRegistro().equals("306")) {

        }
        Date periodoInicial = vo.getDataInicio();
        Date periodoFinal = vo.getDataFinal();

        // A new parser is built for each evaluation, so variables from one formula never leak into
        // the next.
        JEP myParser = new JEP();

        // Sem formula o valor e zero
        if ((e.getFormula() == null) || (e.getFormula().isEmpty())) {
            return 0.0;
        }

        // Each token found in the formula gets a value from the call, and the token key becomes a
        // parser variable.
        List tokens = ToolString.getReplaceTokens(e.getFormula());
        String formulaFinal = e.getFormula();
        for (Object o : tokens) {
            StringToken s = (StringToken) o;
            // Most keys are matched case-insensitively, but maior_salario and
            // dias_horas_por_jornada must match exactly.
            if (s.getChave().equalsIgnoreCase("salario_nominal")) {
                s.setValor(vo.getRemuneracao().toString());
            } else if (s.getChave().equalsIgnoreCase("dias_trabalhados")) {
                s.setValor(vo.getDiasTrabalhados().toString());
            } else if (s.getChave().equalsIgnoreCase("dias_folgas")) {
                s.setValor(vo.getDiasFolgas().toString());
            } else if (s.getChave().equalsIgnoreCase("dias_feriados")) {
                s.setValor(vo.getDiasFeriados().toString());
            } else if (s.getChave().equalsIgnoreCase("valor_hora_com_adicionais")) {
                s.setValor(getValorHoraComAdicional(vo));
            } else if (s.getChave().equalsIgnoreCase("salario_minimo")) {
                s.setValor(getSalarioMinimo(periodoInicial, periodoFinal));
            } else if (s.getChave().equalsIgnoreCase("referencia")) {
                // With an item, a zero reference is computed once and saved on the item, so later
                // evaluations reuse it. Without an item it is computed each time.
                if (item != null) {
                    if (item.getReferencia() == 0) {
                        Double valorS = this.calcularReferencia(c, e, vo, null, eventos);
                        s.setValor(valorS.toString());
                        item.setReferencia(valorS);
                    } else {
                        s.setValor(item.getReferencia().toString());
                    }
                } else {
                    Double valorS = this.calcularReferencia(c, e, vo, null, eventos);
                    s.setValor(valorS.toString());
                }
            } else if (s.getChave().equals("maior_salario")) {
                s.setValor(getMaiorSalario(vo));
            } else if (s.getChave().equalsIgnoreCase("valor_hora_com_adicionais")) {
                s.setValor(getValorHoraComAdicionais(vo));
            } else if (s.getChave().equals("dias_horas_por_jornada")) {
                s.setValor(vo.getColaborador().getDiasJornada().toString());
            } else if (s.getChave().equalsIgnoreCase("horas_mes")) {
                s.setValor(vo.getColaborador().getHorasMesColaborador().toString());
            } else {
                // Unknown token keys evaluate as 0, so a misspelt token silently contributes zero.
                s.setValor("0");
            }
            // Every value must be a numeric string that new Double can parse, or a
            // NumberFormatException propagates.
            myParser.addVariable(s.getChave(), new Double(s.getValor()));
        }

        // The '@' characters are removed before parsing, so the token names must appear as plain
        // identifiers that match the variables added above.
        myParser.parseExpression(clearArrobas(formulaFinal));
        Double valor = myParser.getValue();
        // Results such as a division by zero are returned as 0.0 instead of Infinity or NaN.
        // Example: salario_nominal / 30 * dias_trabalhados with 3000 and 10 gives 1000.00.
        if ((valor.isInfinite()) || (valor.isNaN())) {
            return 0.0;
        }
        if ((valor.isInfinite()) || (valor.isNaN())) {
            return 0.0;
        }

        Double retornoValor = ContatoFormatUtil.arrredondarNumero(valor, 2);
        if ((retornoValor.isInfinite()) || (retornoValor.isNaN())) {
            return 0.0;
        }

        return retornoValor;
    }

    /**
     * Método que limpa a string com @ do EventoColaborador, para que o parser possa entender a formula... e dar o parseExpression
     *
     * @param formula - String para limpar
     * @return String - retorna a String limpa
     */
    public static String clearArrobas(String formula) {
        // Removes every '@' and keeps all other characters in order. Example: "a@b@" becomes "ab".
        // A null formula throws NullPointerException.
        char[] aux = formula.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < aux.length; i++) {
            if (aux[i] != '@') {
                sb.append(aux[i]);
            }

        }
        return sb.toString();
    }

    /**
     * Sums fixed events other than code 1, each valued by
     * CalculoEventoUtilities.calcularEventoFerias with its default reference. It adds the
     * remuneration and then divides by working days and hours per day, rounding at each step.
     */
    private static String getValorHoraComAdicionais(ConvocacaoContratoIntermitente vo) throws ExceptionService {
        Double valorSalarioAdicional = 0.0;
        for (ItemConvocacaoContIntermitente item : vo.getItens()) {
            // metodo esta pegando o valor hora apenas com os valores fixos da tabela evento colaborador
            if (item.getEventoColaborador().getEventoFixo().equals((short) 1) && (!item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(1L))) {
                Evento ev = item.getEventoColaborador().getTipoCalculoEvento().getEvento();
                Double valor = CalculoEventoUtilities.calcularEventoFerias(vo.getColaborador(), ev, null, ev.getValorReferenciaPadrao(), vo.getDataInicio(), vo.getDataFinal(), 0.0);
                valorSalarioAdicional += valor;
            }

        }

        Double salarioNominal = vo.getRemuneracao();
        Double result = ContatoFormatUtil.arrredondarNumero(Double.valueOf(valorSalarioAdicional + salarioNominal), 2);
        // Example: 200 in fixed events plus 1800 in salary gives 2000, and 2000 / 25 / 8 = 10.00.
        result = ContatoFormatUtil.arrredondarNumero(Double.valueOf(result / vo.getColaborador().getDiasJornada().doubleValue() / vo.getColaborador().getHorasTrabDia().doubleValue()), 2);
        return result.toString();
    }

    /**
     * Reads the minimum salary from the INSS table for the period and throws ExceptionService when
     * no table exists.
     */
    public static String getSalarioMinimo(Date periodoInicial, Date periodoFinal) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("periodoInicial", periodoInicial);
        request.setAttribute("periodoFinal", periodoFinal);
        TabelaINSS t = (TabelaINSS) ServiceFactory.getTabelaINSSService().execute(request, "findTabelaPorPeriodo");
        if (t == null) {
            throw new ExceptionService("Primeiro cadastre uma Tabela INSS.");
        }
        return t.getVrSalarioMinimo().toString();
    }

    /**
     * An event without an end date always fits the call's period.
     */
    private static boolean verificarIntervaloDeDatas(EventoColaborador event, ConvocacaoContratoIntermitente vo) {
        if (event.getDataFinal() == null) {
            return true;
        }
        // Dates become yyyyMMdd integers, so the comparison is by calendar day and ignores time of
        // day.
        Integer dataInicialAbertura = new Integer(DateUtil.dateToStr(vo.getDataInicio(), "yyyyMMdd"));

        Integer dataInicialEvento = new Integer(DateUtil.dateToStr(event.getDataInicial(), "yyyyMMdd"));

        Integer dataFinalAbertura = new Integer(DateUtil.dateToStr(vo.getDataFinal(), "yyyyMMdd"));

        Integer dataFinalEvento = new Integer(DateUtil.dateToStr(event.getDataFinal(), "yyyyMMdd"));

        // Evento contido no periodo da convocacao ou periodo contido no evento
        if (((dataInicialEvento >= dataInicialAbertura) && (dataFinalEvento <= dataFinalAbertura)) || ((dataInicialEvento <= dataInicialAbertura) && (dataFinalEvento >= dataFinalAbertura))) {
            // The event fits only if it lies wholly inside the call's period or wholly covers it.
            // Example: a call on days 5–10 and an event on days 3–7 overlap only partly, so the
            // result is false.
            return true;

        } else {
            return false;
        }

    }

    /**
     * Returns false as soon as an item shares the event's TipoCalculoEvento. An empty list
     * therefore always gives true.
     */
    private static boolean getContemEventos(List<ItemConvocacaoContIntermitente> eventos, EventoColaborador event) {

        for (ItemConvocacaoContIntermitente item : eventos) {
            if (item.getEventoColaborador().getTipoCalculoEvento().equals(event.getTipoCalculoEvento())) {
                return false;
            }

        }
        return true;
    }

    /**
     * Calcula a referência de um evento com base na formula de referencia, substituindo os tokens pelos valores da convocacao.
     *
     *
     * @param c Colaborador passado para o calculo de eventos
     * @param e Evento que sera calculado
     * @param vo Convocacao de onde vem os valores dos tokens
     * @param tipo Tipo do calculo
     * @param eventos Eventos do colaborador
     * @return Double Valor calculado para a referencia, baseado na formula, referencia e durante o período informado
     * @throws ExceptionService Exceção em caso de problema
     *
     */
    @SuppressWarnings("unchecked")
    public Double calcularReferencia(Colaborador c, Evento e, ConvocacaoContratoIntermitente vo, Integer tipo, List eventos) throws ExceptionService {

        // A null call gives 0.0 straight away.
        if (vo != null) {
            Date periodoInicial = vo.getDataInicio();
            Date periodoFinal = vo.getDataFinal();

            JEP myParser = new JEP();

            // Referencia NÃO É OBRIGATÓRIO
            if ((e.getReferencia() == null) || (e.getReferencia().isEmpty())) {
                // An event without a reference formula gets reference 0.0.
                return 0.0;
            }

            List tokens = ToolString.getReplaceTokens(e.getReferencia());
            String formulaFinal = e.getReferencia();
            for (Object o : tokens) {
                StringToken s = (StringToken) o;
                if (s.getChave().equalsIgnoreCase("salario_nominal")) {
                    s.setValor(vo.getRemuneracao().toString());
                } else if (s.getChave().equalsIgnoreCase("dias_trabalhados")) {
                    s.setValor(vo.getDiasTrabalhados().toString());
                } else if (s.getChave().equalsIgnoreCase("dias_folgas")) {
                    s.setValor(vo.getDiasFolgas().toString());
                } else if (s.getChave().equalsIgnoreCase("dias_feriados")) {
                    s.setValor(vo.getDiasFeriados().toString());
                } else if (s.getChave().equalsIgnoreCase("salario_minimo")) {
                    s.setValor(getSalarioMinimo(periodoInicial, periodoFinal));
                } else {
                    // The reference formula recognises fewer tokens than calcularEvento, and every
                    // other key evaluates as 0.0.
                    s.setValor("0.0");
                }
                myParser.addVariable(s.getChave(), new Double(s.getValor()));
            }
            myParser.parseExpression(clearArrobas(formulaFinal));
            Double valor = myParser.getValue();

            if ((valor.isInfinite()) || (valor.isNaN())) {
                return 0.0;
            }
            // The reference is not rounded, unlike the value returned by calcularEvento.
            return valor;
        }
        return 0.0;
    }

    /**
     * Cria o item da convocacao para o eventoColaborador. Sem referencia informada, usa o valor do eventoColaborador quando maior que zero, senão calcula pela formula;
     * com referencia informada, calcula o valor a partir dela.
     *
     *
     * @param eventoColaborador eventoColaborador sendo usado para o cálculo
     * @param vo Convocacao sendo gerada ou atualizada
     * @return ItemConvocacaoContIntermitente Item criado para o EventoColaborador
     * @throws ExceptionService Exceção em caso de problema
     *
     */
    private ItemConvocacaoContIntermitente criarEventoFolha(EventoColaborador eventoColaborador, ConvocacaoContratoIntermitente vo) throws ExceptionService {

        // informarValor stays 0 in both branches. The item's own flag is set from the event's
        // value in createItemMovimentoFolha.
        Double valor = 0.0;
        Double referencia = 0.0;
        int informarValor = 0;
        ItemConvocacaoContIntermitente item = null;
        // Referencia nao informada no EventoColaborador
        if (eventoColaborador.getInformarReferencia().equals((short) 0)) {
            // A positive value stored on the event is used as is. A null, zero or negative value
            // makes the formula compute it.
            if ((eventoColaborador.getValor() != null) && (eventoColaborador.getValor() > 0)) {
                valor = eventoColaborador.getValor();
            } else {
                valor = calcularEvento(vo.getColaborador(), eventoColaborador.getTipoCalculoEvento().getEvento(), vo, informarValor, vo.getColaborador().getEventos(), null);
            }//Usa o valor do eventoColaborador quando informado, senão calcula pela formula
            // The reference is always computed from the formula in this branch, even when the
            // value came from the event.
            referencia = calcularReferencia(vo.getColaborador(), eventoColaborador.getTipoCalculoEvento().getEvento(), vo, informarValor, vo.getColaborador().getEventos());
            item = createItemMovimentoFolha(vo, eventoColaborador, valor, referencia, informarValor);
        } // Referencia informada no EventoColaborador: calcula o valor a partir dela
        else {
            // The item is built with value 0 and the entered reference before evaluation, so the
            // formula's referencia token reads that reference from the item.
            item = createItemMovimentoFolha(vo, eventoColaborador, valor, eventoColaborador.getReferencia(), informarValor);
            // If the entered reference is 0, calcularEvento computes one and saves it on the item
            // before the value is set.
            valor = calcularEvento(vo.getColaborador(), eventoColaborador.getTipoCalculoEvento().getEvento(), vo, informarValor, vo.getColaborador().getEventos(), item);
            item.setValor(valor);
        }
        return item;
    }

    /**
     * Gerando um item da convocacao conforme passagem de paramentros.
     *
     * Método usado para criar um item por cada eventoColaborador selecionado. Este item pode ter um valor, ou pode receber o valor em null , pois este mesmo valor é
     * calculado antes da utilização do mesmo.
     *
     * @param vo Convocacao que vai ser passada ao item
     * @param e EventoColaborador usado para o calculo
     * @param valorItem Valor inicial, que pode estar preenchido ou null..
     * @param referencia Referencia para o calculo...
     * @param infomarValor Indicativo caso o valor tenha sido preenchido em eventoColaborador
     * @return ItemConvocacaoContIntermitente Item criado
     *
     */
    public static ItemConvocacaoContIntermitente createItemMovimentoFolha(ConvocacaoContratoIntermitente vo, EventoColaborador e, Double valorItem, Double referencia, Integer infomarValor) {
        // The item is linked to both the call and the event but is not added to the call's list
        // here. Callers do that.
        ItemConvocacaoContIntermitente i = new ItemConvocacaoContIntermitente();
        i.setConvocacao(vo);
        i.setValor(valorItem);
        i.setReferencia(referencia);
        // Any non-null, non-zero event value, negative values included, sets the entered-value
        // flag to 1. That flag stops later recalculation of the item.
        if ((e.getValor() == null) || (e.getValor() == 0)) {
            i.setInformarValor((short) 0);
        } else {
            i.setInformarValor((short) 1);
        }
        // The media13Salario flag of the calculation type becomes compoeMedia, which
        // getMaiorSalario reads.
        i.setCompoeMedia(e.getTipoCalculoEvento().getMedia13Salario());
        i.setEventoColaborador(e);
        return i;
    }

    /**
     * The salary-family dependent count is narrowed to Short, and the caller widens it to double
     * for storage.
     */
    private static Short getNrQuota(ConvocacaoContratoIntermitente mov) throws ExceptionService {
        Integer filhos = findFilhosSalarioFamilia(mov);
        return filhos.shortValue();
    }

    private static Integer findFilhosSalarioFamilia(ConvocacaoContratoIntermitente mov) throws ExceptionService {
        // Counts the employee's salary-family dependents on the payment date, through the same
        // helper used for IRRF dependents.
        List<ColaboradorDependente> deps = ((HelperColaborador) Context.get(HelperColaborador.class)).build(mov.getColaborador()).getDependentesSalFam(mov.getDataPagamento());
        return deps.size();
    }

    /**
     * Sums the items that make up the average, takes one twelfth of the sum and adds the
     * remuneration.
     */
    private String getMaiorSalario(ConvocacaoContratoIntermitente vo) {
        Double vlr = 0.0;
        for (ItemConvocacaoContIntermitente item : vo.getItens()) {
            if (item.getCompoeMedia().equals((short) 1)) {
                vlr += item.getValor();
            }
        }
        // Example: items totalling 2400 with remuneration 3000 give 2400 / 12 + 3000 = 3200.00.
        Double valorTotal = ContatoFormatUtil.arrredondarNumero(Double.valueOf(vlr / 12 + vo.getRemuneracao()), 2);
        return valorTotal.toString();
    }

    /**
     * Adds the formula values of fixed events to the remuneration and divides by the employee's
     * monthly hours.
     */
    private String getValorHoraComAdicional(ConvocacaoContratoIntermitente vo) throws ExceptionService {
        Double valorSalarioAdicional = 0.0;
        for (ItemConvocacaoContIntermitente item : vo.getItens()) {
            // metodo esta pegando o valor hora apenas com os valores fixos da tabela evento colaborador
            // Fixed events whose formula takes this hourly value itself are left out, or it never ends.
            if (item.getEventoColaborador().getEventoFixo().equals((short) 1) && (!item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(1L))
                    && !usaValorHoraComAdicionais(item.getEventoColaborador().getTipoCalculoEvento().getEvento())) {
                Evento ev = item.getEventoColaborador().getTipoCalculoEvento().getEvento();
                // Passing the item lets any computed reference be saved on it, and tipo 1 and the
                // empty list do not change the formula lookup.
                Double valor = calcularEvento(vo.getColaborador(), ev, vo, 1, new ArrayList<>(), item);
                valorSalarioAdicional += valor;
            }
        }

        Double result = ContatoFormatUtil.arrredondarNumero(Double.valueOf(valorSalarioAdicional + vo.getRemuneracao()), 2);
        // Example: 300 in fixed events plus 1900 in salary gives 2200, and 2200 / 220 = 10.00.
        result = ContatoFormatUtil.arrredondarNumero(Double.valueOf(result / vo.getColaborador().getHorasMesColaborador().doubleValue()), 2);
        return result.toString();
    }

    /**
     * Returns true when the event's formula contains the valor_hora_com_adicionais token in any
     * letter case. An empty or null formula gives false.
     */
    private static boolean usaValorHoraComAdicionais(Evento ev) {
        if ((ev.getFormula() == null) || (ev.getFormula().isEmpty())) {
            return false;
        }
        for (Object o : ToolString.getReplaceTokens(ev.getFormula())) {
            if (((StringToken) o).getChave().equalsIgnoreCase("valor_hora_com_adicionais")) {
                return true;
            }
        }
        return false;
    }
}
