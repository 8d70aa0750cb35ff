/*
 * Builds the figures a FeriasColaborador record needs: notice and payment dates, gozo, return and
 * abono dates, recalculated fixed event items, and average entries for the vacation and
 * 13th-salary calculations, along with the month-fraction (avos) counts those averages use.
 * Callers pass one query-result map at a time to createMediaFerias or createMedia13Ferias,
 * together with the list of averages built so far. When an average for the same event already
 * exists, it is updated in place and null comes back; otherwise a new average is shaped by the
 * remuneration type that the event service reports. The average builders read dataGozoInicial and
 * dataGozoFinal from the record, so they use whatever dates are set on it at call time. The only
 * shared state is the static helper and the company HR settings read through StaticObjects.
 */
package mentor.utilities.ferias;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoMedias;
import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoTipoReferenciaPadrao;
import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFerias;
import com.touchcomp.basementor.model.vo.Media13oSalarioColaborador;
import com.touchcomp.basementor.model.vo.MediaFeriasColaborador;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoFerias;
import com.touchcomp.basementorservice.helpers.impl.feriascolaborador.HelperFeriasColaborador;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

/**
 * Stateless static utility; every method works only on the objects passed in, plus the static
 * helper and the StaticObjects settings.
 */
public class CalculoFeriasUtilities {

    /**
     * Resolved once from the Spring context when the class is first initialized, so the
     * application context must already be available at that point; setarDatasFerias is its only
     * user here.
     */
    private static final HelperFeriasColaborador helperFeriasColaborador = (HelperFeriasColaborador) ConfApplicationContext.getBean(HelperFeriasColaborador.class);

    /**
     * Returns null when the map's event was merged into an existing entry of mediasInseridas, so
     * the caller must add only non-null results to that list. The remuneration-type lookup runs
     * over the record's acquisition period before the merge check, so it is queried even when its
     * result goes unused.
     */
    public static MediaFeriasColaborador createMediaFerias(HashMap h, FeriasColaborador feriasColab, List mediasInseridas) throws ExceptionService {
        MediaFeriasColaborador media;
        boolean achou = false;
        TipoCalculoEvento tipoCalculo = (TipoCalculoEvento) h.get("tipoCalculo");
        if (tipoCalculo.getIdentificador() == 144) {
            System.out.println("");
        }
        // The map entries are cast directly, so VALOR and REFERENCIA must be Double, TIPO_MEDIA
        // Short and ID_EVENTO_COLABORADOR Long, or a ClassCastException is thrown.
        Double valor = (Double) h.get("VALOR");
        Double referencia = (Double) h.get("REFERENCIA");
        Short tipoMedia = (Short) h.get("TIPO_MEDIA");
        Long idEventoColaborador = (Long) h.get("ID_EVENTO_COLABORADOR");
        HashMap hash = (HashMap) ServiceFactory.getEventoService()
                .execute(CoreRequestContext.newInstance()
                .setAttribute("periodoInicial", feriasColab.getPeriodoAqFeriasColab().getDataInicial())
                .setAttribute("periodoFinal", feriasColab.getPeriodoAqFeriasColab().getDataFinal())
                .setAttribute("idEvento", idEventoColaborador), "findTipoRemuneracaoColaborador");
        // Matching is by Evento equality only; the first match absorbs the new values and later
        // duplicates in the list are never reached.
        for (Object obj : mediasInseridas) {
            MediaFeriasColaborador mediaEncontrada = (MediaFeriasColaborador) obj;
            if (mediaEncontrada.getEvento().equals(tipoCalculo.getEvento())) {
                achou = true;
                atualizarMedia(mediaEncontrada, referencia, valor);
                return null;
            }
        }
        if (!achou) {
            media = criarMediaNova(hash, tipoCalculo, referencia, valor, feriasColab, tipoMedia);
            return media;
        }
        return null;
    }

    /**
     * Same merge-or-create contract as createMediaFerias, but for 13th-salary averages, whose
     * window runs from 1 January of the gozo start year up to the gozo start date.
     */
    public static Media13oSalarioColaborador createMedia13Ferias(HashMap h, FeriasColaborador feriasColab, List media13) throws ExceptionService {
        Media13oSalarioColaborador media;
        boolean achou = false;
        // Example: a gozo start of 14 Aug gives 1 Jan of that same year, which serves both as the
        // lookup start and as the cutoff inside createMediaFerias13.
        Date primeiroJaneiro = DateUtil.intToDate(DateUtil.yearFromDate(feriasColab.getDataGozoInicial()), 1, 1);
        TipoCalculoEvento tipoCalculo = (TipoCalculoEvento) h.get("tipoCalculo");
        Double valor = (Double) h.get("VALOR");
        Double referencia = (Double) h.get("REFERENCIA");
        Short tipoMedia = (Short) h.get("TIPO_MEDIA");
        Long idEventoColaborador = (Long) h.get("ID_EVENTO_COLABORADOR");
        HashMap hash = (HashMap) ServiceFactory.getEventoService().execute(CoreRequestContext.newInstance()
                .setAttribute("idEvento", idEventoColaborador)
                .setAttribute("periodoFinal", feriasColab.getDataGozoInicial())
                .setAttribute("periodoInicial", primeiroJaneiro), "findTipoRemuneracaoColaborador");
        // These entries carry their event through getTpCalculo(), so the comparison goes one level
        // deeper than the one in createMediaFerias.
        for (Object object : media13) {
            Media13oSalarioColaborador mediaEncontrada = (Media13oSalarioColaborador) object;
            if (mediaEncontrada.getTpCalculo().getEvento().equals(tipoCalculo.getEvento())) {
                achou = true;
                atualizarMedia13Ferias(mediaEncontrada, referencia, valor);
                break;
            }
        }
        // createMediaFerias13 itself returns null for an unknown remuneration type, so a null
        // result can also mean that nothing was built.
        if (!achou) {
            media = createMediaFerias13(hash, tipoCalculo, feriasColab, tipoMedia, referencia, valor, primeiroJaneiro);
            return media;
        }
        return null;
    }

    /**
     * The two date computations each reset aux to the gozo start first, because
     * setarDatasFerias... rather, setarDataSemSabadoDomingo shifts the calendar it receives, and
     * without the reset the payment date would be taken back from the notice date instead.
     */
    public static void consolidarNumeroDiasFeriasColaborador(FeriasColaborador ferias, Date periodo) throws ExceptionService {
        GregorianCalendar aux = new GregorianCalendar();
        //***************** SETAR DATA AVISO FERIAS ***************************/
        aux.setTime(ferias.getDataGozoInicial());
        // The notice date is 30 days before the gozo start, then moved off a weekend by the
        // company rule.
        ferias.setDataAviso(setarDataSemSabadoDomingo(aux, -30));
        //***************** SETAR DATA PAGTO ******************************/
        aux.setTime(ferias.getDataGozoInicial());
        // The payment date is 2 days before the gozo start; a Monday start lands on Saturday and
        // moves back to Friday, or to Thursday under the other company setting.
        ferias.setDataPagamento(setarDataSemSabadoDomingo(aux, -2));

        //******************* SETAR MAIOR SALARIO ***************************/
        Double maiorSalario = ColaboradorUtilities.atualizarMaiorSalarioFerias(ferias, ferias.getPeriodoAqFeriasColab().getColaborador(), periodo);
        // The same highest-salary value fills both maiorSalario and salarioNominal.
        ferias.setMaiorSalario(maiorSalario);
        ferias.setSalarioNominal(maiorSalario);
    }

    private static Double getDataFinalFerias(FeriasColaborador ferias) {
        return ferias.getDiasGozoFerias();
    }

    /**
     * Mutates the calendar passed in and returns its resulting time; diasDesconto is added as a
     * number of days, so a negative value moves backwards.
     */
    private static Date setarDataSemSabadoDomingo(GregorianCalendar aux, Integer diasDesconto) {
        aux.add(GregorianCalendar.DAY_OF_WEEK, diasDesconto);
        // With the company flag at 0, a weekend date moves back to Friday; with any other value it
        // moves back to Thursday.
        if (StaticObjects.getEmpresaRh().getPagamentoFeriasDiaUtil().equals((short) 0)) {
            // Saturday and Sunday are the Calendar constants 7 and 1. After a Saturday shift the
            // date is no longer a Sunday, so the second test cannot fire as well.
            if (aux.get(GregorianCalendar.DAY_OF_WEEK) == 7) {
                aux.add(GregorianCalendar.DAY_OF_YEAR, -1);
            }
            if (aux.get(GregorianCalendar.DAY_OF_WEEK) == 1) {
                aux.add(GregorianCalendar.DAY_OF_WEEK, -2);
            }
        } else {
            // Saturday minus 2 and Sunday minus 3 both end on Thursday.
            if (aux.get(GregorianCalendar.DAY_OF_WEEK) == 7) {
                aux.add(GregorianCalendar.DAY_OF_YEAR, -2);
            }
            if (aux.get(GregorianCalendar.DAY_OF_WEEK) == 1) {
                aux.add(GregorianCalendar.DAY_OF_WEEK, -3);
            }
        }
        return aux.getTime();
    }

    /**
     * Sets dataGozoFinal and dataRetorno, and, when the acquisition period has abono days, also
     * the abono range. Without abono days, or with an abonoInicio other than 0 or 1, the abono
     * dates are left as they were.
     */
    public static void setarDatasFerias(FeriasColaborador ferias) throws ExceptionService {
        TipoFerias tipoFerias = ferias.getTipoFerias();
        GregorianCalendar aux = new GregorianCalendar();
        // The end of gozo comes from the helper's view of the record, not from adding
        // diasGozoFerias here.
        aux.setTime(helperFeriasColaborador.build(ferias).getDataGozoFinalFerias());
        ferias.setDataGozoFinal(aux.getTime());

        // Return is the day after gozo ends.
        ferias.setDataRetorno(DateUtil.nextDays(aux.getTime(), 1));

        // abonoInicio 0 places the abono after gozo. Example: gozo ending 20 Jan with 10 abono
        // days gives 21 Jan to 30 Jan, since the final date is start plus days minus 1.
        if ((ferias.getPeriodoAqFeriasColab().getDiasAbonoPecuniario().intValue() > 0) && (tipoFerias.getAbonoInicio().equals((short) 0))) {

            aux.setTime(ferias.getDataGozoFinal());
            aux.add(GregorianCalendar.DAY_OF_MONTH, 1);
            ferias.setDataAbonoPecInicial(aux.getTime());

            aux.setTime(ferias.getDataAbonoPecInicial());
            aux.add(GregorianCalendar.DAY_OF_MONTH, (ferias.getPeriodoAqFeriasColab().getDiasAbonoPecuniario().intValue() - 1));
            ferias.setDataAbonoPecFinal(aux.getTime());

        } else if ((ferias.getPeriodoAqFeriasColab().getDiasAbonoPecuniario().intValue() > 0) && (tipoFerias.getAbonoInicio().equals((short) 1))) {
            // abonoInicio 1 places the abono immediately before gozo, so it ends the day before
            // gozo starts. Example: a gozo start of 11 Mar with 10 days gives 1 Mar to 10 Mar.
            aux.setTime(ferias.getDataGozoInicial());
            // Both the start date and the length come from the period's abono days.
            aux.add(GregorianCalendar.DAY_OF_MONTH, (-1 * ferias.getPeriodoAqFeriasColab().getDiasAbonoPecuniario().intValue()));
            ferias.setDataAbonoPecInicial(aux.getTime());
            aux.add(GregorianCalendar.DAY_OF_MONTH, (ferias.getPeriodoAqFeriasColab().getDiasAbonoPecuniario().intValue() - 1));
            ferias.setDataAbonoPecFinal(aux.getTime());
        }
    }

    /**
     * Replaces the record's item list with a new list holding the same item objects after they are
     * recalculated.
     */
    public static void calcularValoresEventosFixos(FeriasColaborador ferias) throws ExceptionService {
        ferias.setItemMovimentoFerias(atualizarValoresEventos(ferias));
    }

    /**
     * For each item, clears valorProvisionado, recalculates the value where it is not manually
     * informed, fills a missing reference, and then applies the one-third discard. The order
     * matters, because the discard step moves the freshly calculated value into valorProvisionado.
     */
    private static List atualizarValoresEventos(FeriasColaborador ferias) throws ExceptionService {
        List listaEventos = new ArrayList();
        Double valor = 0.0;
        for (Object obj : ferias.getItemMovimentoFerias()) {
            ItemMovimentoFerias item = (ItemMovimentoFerias) obj;
            // Reset every pass, so only an item zeroed by the discard step below ends up with a
            // provisioned amount.
            item.setValorProvisionado(0.0);
            System.err.println(item.getEventoColaborador().getTipoCalculoEvento().getEvento().getDescricao().toUpperCase());
            // Only items with informarValor 0 are recalculated; others keep their stored value.
            // The LIQUIDO_FERIAS event is never recalculated here, and code 1009 takes the halving
            // branch below instead.
            if (item.getInformarValor().equals((short) 0) && (!item.getEventoColaborador().getTipoCalculoEvento().getEvento().getChave().equals("LIQUIDO_FERIAS")) && (!item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().toString().equals("1009"))) {
                valor = CalculoEventoUtilities.calcularEventoSalarioFerias(ferias.getPeriodoAqFeriasColab().getColaborador(), item.getEventoColaborador().getTipoCalculoEvento().getEvento(), ferias.getPeriodoAqFeriasColab().getColaborador().getEventos(), ferias);
                valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
                item.setValor(valor);
            } else if (item.getInformarValor().equals((short) 0) && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().toString().equals("1009")) {
                /************* 1009 - CALCULADO SOBRE METADE DO SALARIO FERIAS  ******************/
                valor = CalculoEventoUtilities.calcularEventoSalarioFerias(ferias.getPeriodoAqFeriasColab().getColaborador(), item.getEventoColaborador().getTipoCalculoEvento().getEvento(), ferias.getPeriodoAqFeriasColab().getColaborador().getEventos(), ferias);
                // Example: a calculated 1500.00 becomes 750.00, rounded to 2 decimals after the
                // halving.
                valor = (valor / 2d);
                valor = ContatoFormatUtil.arrredondarNumero(valor, 2);
                item.setValor(valor);
            }
            // A reference is filled only when it is missing or zero and the event's calculation
            // type is the vacation folha type; existing references are kept.
            if (((item.getReferencia() == null) || (item.getReferencia() == 0.0D)) && (item.getEventoColaborador().getTipoCalculoEvento().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FERIAS.getValue()))) {
                // Codes 1014 and 1016 take the acquisition period's abono days; every other code
                // takes the gozo days.
                if (item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo() == 1014L || item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo() == 1016L) {
                    item.setReferencia(ferias.getPeriodoAqFeriasColab().getDiasAbonoPecuniario().doubleValue());
                } else {
                    item.setReferencia(ferias.getDiasGozoFerias());
                }
            }
            // When descartarUmTercoFerias is 1, the code-1015 item keeps its computed amount only
            // as valorProvisionado, and its value and reference are zeroed.
            if (ferias.getDescartarUmTercoFerias().equals((short) 1) && item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo() == 1015L) {
                item.setValorProvisionado(item.getValor());
                item.setValor(0.0);
                item.setReferencia(0.0);
            }
            listaEventos.add(item);
        }
        return listaEventos;
    }

    /**
     * Builds an open period (fechado 0) with zero abono days for the given colaborador; nothing
     * else is set.
     */
    public static PeriodoAqFeriasColab createPeriodoAquisitivo(Date inicial, Date dFinal, Colaborador colaborador) {
        PeriodoAqFeriasColab periodo = new PeriodoAqFeriasColab();
        periodo.setDataInicial(inicial);
        periodo.setDataFinal(dFinal);
        periodo.setColaborador(colaborador);
        periodo.setFechado((short) 0);
        periodo.setDiasAbonoPecuniario(0);

        return periodo;
    }

    /**
     * Recomputes entitlement from admission to gozo start and splits the tipo's gozo days into
     * what is earned plus remunerated leave. The acquisition period is then rewritten to run from
     * admission to gozo start.
     */
    public static void calcularNovoPeriodoDiasLicencaRemunerada(FeriasColaborador ferias) {
        // getAvosFerias caps this at 12, so the entitlement below is at most 30 days.
        Integer avos = getAvosFerias(ferias.getPeriodoAqFeriasColab().getColaborador().getDataAdmissao(), ferias.getDataGozoInicial()).intValue();
        // Each avo earns 2.5 days. Example: 8 avos give 20 days; with a tipo of 30 gozo days,
        // diasGozoFerias becomes 20 and the licença becomes 10.
        Double diasDireitoDeFerias = avos * 2.5d;
        if (diasDireitoDeFerias < ferias.getTipoFerias().getNrDiasGozoFerias()) {
            ferias.setDiasGozoFerias(diasDireitoDeFerias);
            ferias.setDiaslicencaRemunerada(ferias.getTipoFerias().getNrDiasGozoFerias() - diasDireitoDeFerias);
        } else {
            // When the full tipo days are earned, diasGozoFerias is left unchanged and only the
            // licença is zeroed.
            ferias.setDiaslicencaRemunerada(0.0);
        }
        ferias.getPeriodoAqFeriasColab().setDataInicial(ferias.getPeriodoAqFeriasColab().getColaborador().getDataAdmissao());
        ferias.getPeriodoAqFeriasColab().setDataFinal(ferias.getDataGozoInicial());
    }

    // Conta os meses (avos) com 15 dias ou mais entre as datas, limitado a 12
    public static Double getAvosFerias(Date pInicial, Date pFinal) {
        // A reversed range counts nothing rather than a negative number.
        if (pFinal.before(pInicial)) {
            return 0.0;
        }
        boolean continuar = true;
        Integer avos = 0;
        GregorianCalendar periodoInicial = new GregorianCalendar();
        GregorianCalendar periodoFinal = new GregorianCalendar();
        periodoInicial.setTime(pInicial);
        periodoFinal.setTime(pFinal);
        continuar = true;
        // The first month from the start date is judged separately by getPrimeiroAvoFerias; the
        // loop then walks whole months from one month after the start.
        avos = getPrimeiroAvoFerias(periodoInicial.getTime(), periodoFinal.getTime());
        periodoInicial.add(GregorianCalendar.MONTH, 1);
        Date aux = periodoInicial.getTime();
        // Each pass either counts a full month and continues, or hands the remainder to
        // getUltimoAvoFerias and stops. The loop always runs at least once, even when the first
        // month already reached the end date.
        do {
            // The month counts in full only while the step date is still before the end and more
            // than 15 days, both ends included, remain. Exactly 15 remaining days goes to the
            // final branch, where getUltimoAvoFerias still counts it.
            if (!(periodoInicial.before(periodoFinal) && (15 < (DateUtil.diferenceDayBetweenDates(periodoInicial.getTime(), periodoFinal.getTime()).intValue() + 1)))) {
                aux = periodoInicial.getTime();
                // Example, start 10 Jan and end 20 Apr: the first month gives 1, the steps at 10
                // Feb and 10 Mar each add 1, and at 10 Apr the remaining 11 days give 0, for a
                // total of 3.
                avos += getUltimoAvoFerias(periodoInicial.getTime(), periodoFinal.getTime());
                continuar = false;
            } else {
                avos += 1;
            }
            periodoInicial.add(GregorianCalendar.MONTH, 1);
            aux = periodoInicial.getTime();
        } while (continuar);
        // The cap means ranges longer than a year still report 12.
        if (avos > 12) {
            avos = 12;
        }
        return avos.doubleValue();
    }

    /**
     * Walks months exactly as getAvosFerias does but without the cap at 12, so an 18-month range
     * can return 18.
     */
    public static Double getAvosFeriasMapa(Date pInicial, Date pFinal) {
        if (pFinal.before(pInicial)) {
            return 0.0D;
        }
        boolean continuar = true;
        Integer avos = 0;
        GregorianCalendar periodoInicial = new GregorianCalendar();
        GregorianCalendar periodoFinal = new GregorianCalendar();
        periodoInicial.setTime(pInicial);
        periodoFinal.setTime(pFinal);
        continuar = true;
        avos = getPrimeiroAvoFerias(periodoInicial.getTime(), periodoFinal.getTime());
        periodoInicial.add(GregorianCalendar.MONTH, 1);
        Date aux = periodoInicial.getTime();
        do {
            if (!(periodoInicial.before(periodoFinal) && (15 < (DateUtil.diferenceDayBetweenDates(periodoInicial.getTime(), periodoFinal.getTime()).intValue() + 1)))) {
                aux = periodoInicial.getTime();
                avos += getUltimoAvoFerias(periodoInicial.getTime(), periodoFinal.getTime());
                continuar = false;
            } else {
                avos += 1;
            }
            periodoInicial.add(GregorianCalendar.MONTH, 1);
            aux = periodoInicial.getTime();
        } while (continuar);

        return avos.doubleValue();
    }

    /**
     * Returns 1 when the first month of the range reaches the 15-day threshold, else 0; the
     * parameters act as the range's start and end, whatever their names.
     */
    private static Integer getPrimeiroAvoFerias(Date dataFerias, Date dataDemissao) {
        GregorianCalendar dataFinalFerias = new GregorianCalendar();
        dataFinalFerias.setTime(dataFerias);
        GregorianCalendar dataFinalDemissao = new GregorianCalendar();
        dataFinalDemissao.setTime(dataDemissao);
        GregorianCalendar aux = new GregorianCalendar();

        aux.setTime(dataFerias);
        // aux becomes the same day one month later and marks where the first avo ends.
        aux.add(GregorianCalendar.MONTH, 1);
        // When both dates fall in the same month and year, only the days actually between them
        // count, both ends included. Otherwise a full calendar month from the start date is
        // measured, or up to the end date when that comes first, and 15 days or more counts as 1.
        if ((dataFinalDemissao.get(GregorianCalendar.MONTH) == dataFinalFerias.get(GregorianCalendar.MONTH)) && (dataFinalDemissao.get(GregorianCalendar.YEAR) == dataFinalFerias.get(GregorianCalendar.YEAR))) {
            // Example: 5 to 18 of the same month gives 14 days, so 0 is returned.
            Integer aux1 = dataFinalDemissao.get(GregorianCalendar.DAY_OF_MONTH) - dataFinalFerias.get(GregorianCalendar.DAY_OF_MONTH) + 1;
            if (aux1 >= 15) {
                return 1;
            }
        } else {
            // Example: 20 Jan to 3 Feb stops at 3 Feb, before 20 Feb, giving 15 days and a result
            // of 1.
            Date fimAvo = dataDemissao.before(aux.getTime()) ? dataDemissao : aux.getTime();
            Integer aux1 = DateUtil.diferenceDayBetweenDates(dataFerias, fimAvo).intValue() + 1;
            if (aux1 >= 15) {
                return 1;
            }
        }
        return 0;
    }

    private static Integer getUltimoAvoFerias(Date dataFerias, Date dataDemissao) {
        GregorianCalendar dataFinalFerias = new GregorianCalendar();
        dataFinalFerias.setTime(dataFerias);
        GregorianCalendar dataFinalDemissao = new GregorianCalendar();
        dataFinalDemissao.setTime(dataDemissao);
        // The last partial month counts as 1 when it covers 15 days or more, both ends included.
        Integer aux = DateUtil.diferenceDayBetweenDates(dataFerias, dataDemissao).intValue() + 1;
        if (aux >= 15) {
            return 1;
        }
        return 0;
    }

    /**
     * Builds a new vacation average from the remuneration type in the lookup map: 2 uses the
     * summed query values, 0 scales the colaborador's event by 12 or by partial avos, and 1 scales
     * it by the avos inside the event's own date range. Any other code returns the new object with
     * none of these fields set.
     */
    private static MediaFeriasColaborador criarMediaNova(HashMap hash, TipoCalculoEvento tipoCalculo, Double referencia, Double valor, FeriasColaborador feriasColab, Short tipoMedia) throws ExceptionService {
        Double avosParciais = 0.0;
        MediaFeriasColaborador media = new MediaFeriasColaborador();
        Colaborador colaborador = feriasColab.getPeriodoAqFeriasColab().getColaborador();
        EventoColaborador evt = (EventoColaborador) hash.get("eventoColaborador");
        Short tipoRemuneracao = (Short) hash.get("tipoRemuneracao");
        // The default reference is the event's fixed value or the colaborador's journey days or
        // hours, as chosen by getTipoReferencia.
        Double referenciaPadrao = getTipoReferencia(tipoCalculo.getEvento(), feriasColab.getPeriodoAqFeriasColab().getColaborador());
        if (tipoRemuneracao.equals((short) 2)) {
            media.setEvento(tipoCalculo.getEvento());
            media.setTipoEvento(tipoMedia);
            media.setFeriasColaborador(feriasColab);
            media.setTipoRemuneracao((short) 2);
            // With a positive reference the value is recalculated over the gozo dates; otherwise
            // the summed value from the query stands.
            if (referencia > 0.0D) {
                media.setReferencia(referencia);
                valor = CalculoEventoUtilities.calcularEventoFerias(colaborador, tipoCalculo.getEvento(), null, referencia, feriasColab.getDataGozoInicial(), feriasColab.getDataGozoFinal(), 0.0D);
                media.setValor(valor);
                media.setInformarValor((short) 0);
            } else {
                media.setReferencia(0.0D);
                media.setValor(valor);
                media.setInformarValor((short) 0);
            }
        } else if (tipoRemuneracao.equals((short) 0)) {
            media.setEvento(tipoCalculo.getEvento());
            media.setTipoEvento(tipoMedia);
            media.setFeriasColaborador(feriasColab);
            media.setTipoRemuneracao((short) ((byte) 0));
            // An event that starts on or before the acquisition period's start covers the whole
            // year, so 12 months are used.
            if ((evt.getDataInicial().before(feriasColab.getPeriodoAqFeriasColab().getDataInicial())) || (evt.getDataInicial().equals(feriasColab.getPeriodoAqFeriasColab().getDataInicial()))) {
                // A zero value means the event is reference-based. Example: a default reference of
                // 220 becomes 2640.00, and the value is recalculated from that total.
                if (evt.getValor() == 0.0D) {
                    referenciaPadrao = ContatoFormatUtil.arrredondarNumero(referenciaPadrao * 12.0D, 2);
                    media.setReferencia(referenciaPadrao);
                    valor = CalculoEventoUtilities.calcularEventoFerias(colaborador, tipoCalculo.getEvento(), null, referenciaPadrao, feriasColab.getDataGozoInicial(), feriasColab.getDataGozoFinal(), evt.getReferencia());
                    media.setValor(valor);
                    media.setInformarValor((short) 0);
                } else {
                    // A negative event value keeps the query's valor instead of the scaled one;
                    // either way the entry is marked as an informed value.
                    if (evt.getValor() > 0.0D) {
                        valor = (evt.getValor() * 12.0D);
                    }
                    media.setReferencia(0.0D);
                    media.setValor(ContatoFormatUtil.arrredondarNumero(valor, 2));
                    media.setInformarValor((short) 1);
                }
            } else if (evt.getDataInicial().after(feriasColab.getPeriodoAqFeriasColab().getDataInicial())) {
                // An event starting inside the period uses the avos from its start to the period's
                // end in place of 12.
                avosParciais = getAvosFerias(evt.getDataInicial(), feriasColab.getPeriodoAqFeriasColab().getDataFinal());
                if (evt.getValor() == 0.0D) {
                    referenciaPadrao = ContatoFormatUtil.arrredondarNumero(referenciaPadrao * avosParciais, 2);
                    media.setReferencia(referenciaPadrao);
                    valor = CalculoEventoUtilities.calcularEventoFerias(colaborador, tipoCalculo.getEvento(), null, referenciaPadrao, feriasColab.getDataGozoInicial(), feriasColab.getDataGozoFinal(), evt.getReferencia());
                    media.setValor(valor);
                    media.setInformarValor((short) 0);
                } else {
                    if (evt.getValor() > 0.0D) {
                        valor = (ContatoFormatUtil.arrredondarNumero(evt.getValor() * avosParciais, 2));
                    }
                    media.setReferencia(0.0D);
                    media.setValor(ContatoFormatUtil.arrredondarNumero(valor, 2));
                    media.setInformarValor((short) 1);
                }
            }
        } else if (tipoRemuneracao.equals((short) 1)) {
            media.setEvento(tipoCalculo.getEvento());
            media.setTipoEvento(tipoMedia);
            media.setFeriasColaborador(feriasColab);
            media.setTipoRemuneracao((short) 1);
            // An event starting inside the period counts from its own start, otherwise from the
            // period start; both run to the event's end date.
            if (evt.getDataInicial().after(feriasColab.getPeriodoAqFeriasColab().getDataInicial())) {
                avosParciais = getAvosFerias(evt.getDataInicial(), evt.getDataFinal());
            } else if ((evt.getDataInicial().before(feriasColab.getPeriodoAqFeriasColab().getDataInicial())) || (evt.getDataInicial().equals(feriasColab.getPeriodoAqFeriasColab().getDataInicial()))) {
                avosParciais = getAvosFerias(feriasColab.getPeriodoAqFeriasColab().getDataInicial(), evt.getDataFinal());
            }
            if (evt.getValor() == 0.0D) {
                referenciaPadrao = ContatoFormatUtil.arrredondarNumero(referenciaPadrao * avosParciais, 2);
                media.setReferencia(referenciaPadrao);
                valor = CalculoEventoUtilities.calcularEventoFerias(colaborador, tipoCalculo.getEvento(), null, referenciaPadrao, feriasColab.getDataGozoInicial(), feriasColab.getDataGozoFinal(), evt.getReferencia());
                media.setValor(valor);
                media.setInformarValor((short) 0);
            } else {
                if (evt.getValor() > 0.0D) {
                    valor = (ContatoFormatUtil.arrredondarNumero(evt.getValor() * avosParciais, 2));
                }
                media.setReferencia(0.0D);
                media.setValor(ContatoFormatUtil.arrredondarNumero(valor, 2));
                media.setInformarValor((short) 1);
            }
        }
        return media;
    }

    /**
     * Only type 2 averages are merged; for other types the found entry is left unchanged and the
     * new values are dropped.
     */
    private static void atualizarMedia(MediaFeriasColaborador mediaEncontrada, Double referencia, Double valor) throws ExceptionService {
        if (mediaEncontrada.getTipoRemuneracao().equals((short) 2)) {
            // Value-type averages simply add the values; reference-type averages add the
            // references and recalculate the value from the total.
            if (!mediaEncontrada.getTipoEvento().equals(EnumConstEventoMedias.MEDIA_REFERENCIA.getValue())) {
                valor = mediaEncontrada.getValor() + valor;
                mediaEncontrada.setValor(valor);
            } else {
                referencia = ContatoFormatUtil.arrredondarNumero(referencia, 2);
                // Example: an existing 10.50 plus an incoming 4.25 gives 14.75, and the value is
                // recomputed for 14.75 over the gozo dates.
                referencia = ContatoFormatUtil.arrredondarNumero(mediaEncontrada.getReferencia() + referencia, 2);
                mediaEncontrada.setReferencia(referencia);
                valor = CalculoEventoUtilities.calcularEventoFerias(mediaEncontrada.getFeriasColaborador().getPeriodoAqFeriasColab().getColaborador(), mediaEncontrada.getEvento(), null, referencia, mediaEncontrada.getFeriasColaborador().getDataGozoInicial(), mediaEncontrada.getFeriasColaborador().getDataGozoFinal(), 0.0D);
                mediaEncontrada.setValor(valor);
            }
        }
    }

    /**
     * Same shape as criarMediaNova but bounded by 1 January and the gozo start, and switched by
     * the incoming reference rather than by a zero event value. An unknown remuneration type
     * returns null.
     */
    private static Media13oSalarioColaborador createMediaFerias13(HashMap hash, TipoCalculoEvento tipoCalculo, FeriasColaborador feriasColab, Short tipoMedia, Double referencia, Double valor, Date primeiroJaneiro) throws ExceptionService {
        Media13oSalarioColaborador media = new Media13oSalarioColaborador();
        Colaborador colaborador = feriasColab.getPeriodoAqFeriasColab().getColaborador();
        EventoColaborador evt = (EventoColaborador) hash.get("eventoColaborador");
        Short tipoRemuneracao = (Short) hash.get("tipoRemuneracao");
        Double referenciaPadrao = getTipoReferencia(tipoCalculo.getEvento(), feriasColab.getPeriodoAqFeriasColab().getColaborador());
        Double avosParciais = 0.0;
        if (tipoRemuneracao.equals((short) 2)) {
            media.setTpCalculo(tipoCalculo);
            media.setTipoEvento(tipoMedia);
            media.setFeriasColaborador(feriasColab);
            media.setTipoRemuneracao((short) 2);

            // Unlike criarMediaNova, a non-positive reference here marks the entry as informed
            // (1).
            if (referencia > 0.0D) {
                media.setReferencia(referencia);
                valor = CalculoEventoUtilities.calcularEventoFerias(colaborador, tipoCalculo.getEvento(), null, referencia, feriasColab.getDataGozoInicial(), feriasColab.getDataGozoFinal(), 0.0D);
                media.setValor(valor);
                media.setInformarValor((short) 0);
            } else {
                media.setReferencia(0.0D);
                media.setValor(valor);
                media.setInformarValor((short) 1);
            }
        } else if (tipoRemuneracao.equals((short) 0)) {
            media.setTpCalculo(tipoCalculo);
            media.setTipoEvento(tipoMedia);
            media.setFeriasColaborador(feriasColab);
            media.setTipoRemuneracao((short) 0);
            // An event running since 1 January or earlier is scaled by the record's avosDec
            // instead of by counted avos.
            if ((evt.getDataInicial().before(primeiroJaneiro)) || (evt.getDataInicial().equals(primeiroJaneiro))) {
                if (referencia > 0.0D) {
                    referenciaPadrao = ContatoFormatUtil.arrredondarNumero(referenciaPadrao * feriasColab.getAvosDec(), 2);
                    media.setReferencia(referenciaPadrao);
                    valor = CalculoEventoUtilities.calcularEventoFerias(colaborador, tipoCalculo.getEvento(), null, referenciaPadrao, feriasColab.getDataGozoInicial(), feriasColab.getDataGozoFinal(), 0.0D);
                    media.setValor(valor);
                    media.setInformarValor((short) 0);
                } else {
                    // Multiplied without rounding here; the product is rounded to 2 decimals when
                    // it is stored below.
                    if (evt.getValor() > 0.0D) {
                        valor = (evt.getValor() * feriasColab.getAvosDec());
                    }
                    media.setReferencia(0.0D);
                    media.setValor(ContatoFormatUtil.arrredondarNumero(valor, 2));
                    media.setInformarValor((short) 1);
                }
            } else if (evt.getDataInicial().after(primeiroJaneiro)) {
                // A later start counts avos from the event start up to the gozo start.
                avosParciais = getAvosFerias(evt.getDataInicial(), feriasColab.getDataGozoInicial());
                if (referencia > 0.0D) {
                    referenciaPadrao = ContatoFormatUtil.arrredondarNumero(referenciaPadrao * avosParciais, 2);
                    media.setReferencia(referenciaPadrao);
                    valor = CalculoEventoUtilities.calcularEventoFerias(colaborador, tipoCalculo.getEvento(), null, referenciaPadrao, feriasColab.getDataGozoInicial(), feriasColab.getDataGozoFinal(), 0.0D);
                    media.setValor(valor);
                    media.setInformarValor((short) 0);
                } else {
                    if (evt.getValor() > 0.0D) {
                        valor = (ContatoFormatUtil.arrredondarNumero(evt.getValor() * avosParciais, 2));
                    }
                    media.setReferencia(0.0D);
                    media.setValor(ContatoFormatUtil.arrredondarNumero(valor, 2));
                    media.setInformarValor((short) 1);
                }
            }
        } else if (tipoRemuneracao.equals((short) 1)) {
            media.setTpCalculo(tipoCalculo);
            media.setTipoEvento(tipoMedia);
            media.setFeriasColaborador(feriasColab);
            media.setTipoRemuneracao((short) 1);
            // An event that is still open or ends after gozo starts is counted up to the gozo
            // start, from its own start if that is after 1 January.
            if ((evt.getDataInicial().after(primeiroJaneiro)) && ((evt.getDataFinal() == null) || (evt.getDataFinal().after(feriasColab.getDataGozoInicial())))) {
                avosParciais = getAvosFerias(evt.getDataInicial(), feriasColab.getDataGozoInicial());
            } else if (((evt.getDataInicial().before(primeiroJaneiro)) || (evt.getDataInicial().equals(primeiroJaneiro))) && ((evt.getDataFinal() == null) || (evt.getDataFinal().after(feriasColab.getDataGozoInicial())))) {
                // Example: an open event starting before 1 Jan with a gozo start of 20 Jun gives
                // the avos from 1 Jan to 20 Jun.
                avosParciais = getAvosFerias(primeiroJaneiro, feriasColab.getDataGozoInicial());
            } else if (((evt.getDataInicial().before(primeiroJaneiro)) || (evt.getDataInicial().equals(primeiroJaneiro))) && (evt.getDataFinal().before(feriasColab.getDataGozoInicial()))) {
                // An event that ended before gozo starts counts from 1 January up to its own end.
                avosParciais = getAvosFerias(primeiroJaneiro, evt.getDataFinal());
            } else {
                // The remaining case, such as a start after 1 January with an end on or before the
                // gozo start, uses the event's own range.
                avosParciais = getAvosFerias(evt.getDataInicial(), evt.getDataFinal());
            }
            if (referencia > 0.0D) {
                referenciaPadrao = ContatoFormatUtil.arrredondarNumero(referenciaPadrao * avosParciais, 2);
                media.setReferencia(referenciaPadrao);
                valor = CalculoEventoUtilities.calcularEventoFerias(colaborador, tipoCalculo.getEvento(), null, referenciaPadrao, feriasColab.getDataGozoInicial(), feriasColab.getDataGozoFinal(), 0.0D);
                media.setValor(valor);
                media.setInformarValor((short) 0);
            } else {
                if (evt.getValor() > 0.0D) {
                    valor = (ContatoFormatUtil.arrredondarNumero(evt.getValor() * avosParciais, 2));
                }
                media.setReferencia(0.0D);
                media.setValor(ContatoFormatUtil.arrredondarNumero(valor, 2));
                media.setInformarValor((short) 1);
            }
        } else {
            media = null;
        }
        return media;
    }

    /**
     * Merges into an existing 13th-salary average; only type 2 is changed, and unlike
     * atualizarMedia the summed reference is not rounded.
     */
    private static void atualizarMedia13Ferias(Media13oSalarioColaborador mediaEncontrada, Double referencia, Double valor) throws ExceptionService {
        if (mediaEncontrada.getTipoRemuneracao().equals((short) 2)) {
            if (!mediaEncontrada.getTipoEvento().equals(EnumConstEventoMedias.MEDIA_REFERENCIA.getValue())) {
                valor = mediaEncontrada.getValor() + valor;
                mediaEncontrada.setValor(valor);
            } else {
                referencia = mediaEncontrada.getReferencia() + referencia;
                mediaEncontrada.setReferencia(referencia);
                valor = CalculoEventoUtilities.calcularEventoFerias(mediaEncontrada.getFeriasColaborador().getPeriodoAqFeriasColab().getColaborador(), mediaEncontrada.getTpCalculo().getEvento(), null, referencia, mediaEncontrada.getFeriasColaborador().getDataGozoInicial(), mediaEncontrada.getFeriasColaborador().getDataGozoFinal(), 0.0D);
                mediaEncontrada.setValor(valor);
            }
        }
    }

    /**
     * Builds a 13th-salary average directly from one colaborador event, always with remuneration
     * type 0 and scaled by the record's avosDec.
     */
    public static Media13oSalarioColaborador createMedia13oSalarioColaborador(EventoColaborador evt, FeriasColaborador feriasColab) throws ExceptionService {
        Media13oSalarioColaborador media = new Media13oSalarioColaborador();
        Double valor = 0.0;
        Double referenciaPadrao = getTipoReferencia(evt.getTipoCalculoEvento().getEvento(), feriasColab.getPeriodoAqFeriasColab().getColaborador());
        // A positive event value makes a value-type average. Example: 150.00 with avosDec 8 gives
        // 1200.00 and a reference of 0.
        if (evt.getValor() > 0.0D) {
            valor = (ContatoFormatUtil.arrredondarNumero(evt.getValor() * feriasColab.getAvosDec(), 2));
            media.setInformarValor((short) 1);
            media.setReferencia(0.0D);
            media.setTipoEvento(EnumConstEventoMedias.MEDIA_VALOR.getValue());
        } else {
            // Otherwise the value is calculated once from the default reference over the gozo
            // dates and then multiplied by avosDec.
            valor = CalculoEventoUtilities.calcularEventoFerias(feriasColab.getPeriodoAqFeriasColab().getColaborador(), evt.getTipoCalculoEvento().getEvento(), null, referenciaPadrao, feriasColab.getDataGozoInicial(), feriasColab.getDataGozoFinal(), evt.getReferencia());
            valor = (ContatoFormatUtil.arrredondarNumero(valor * feriasColab.getAvosDec(), 2));
            media.setInformarValor((short) 0);
            // The stored reference is the default reference times avosDec, and unlike the value it
            // is not rounded.
            media.setReferencia(referenciaPadrao * (feriasColab.getAvosDec()));
            media.setTipoEvento(EnumConstEventoMedias.MEDIA_REFERENCIA.getValue());
        }
        media.setTpCalculo(evt.getTipoCalculoEvento());
        media.setFeriasColaborador(feriasColab);
        media.setTipoRemuneracao((short) 0);
        media.setValor(valor);
        // valorOriginal keeps the calculated amount alongside the value.
        media.setValorOriginal(valor);
        return media;
    }


    /**
     * Returns the reference an event uses by default: a fixed value, the colaborador's journey
     * days or hours, or 0 for any other reference type.
     */
    private static Double getTipoReferencia(Evento evento, Colaborador colaborador) {
        if (evento.getTipoReferenciaPadrao().equals(EnumConstEventoTipoReferenciaPadrao.REFERENCIA_VALOR.getValue())) {
            return evento.getValorReferenciaPadrao();
        }
        if (evento.getTipoReferenciaPadrao().equals(EnumConstEventoTipoReferenciaPadrao.REFERENCIA_DIAS_HORA_JORNADA.getValue())) {
            // The salary-type code "1" returns the journey days alone; any other code multiplies
            // hours per day by journey days. Example: 8 hours times 30 days gives 240.
            if (colaborador.getTipoSalario().getCodigo().equals("1")) {
                return colaborador.getDiasJornada();
            }
            return colaborador.getHorasTrabDia() * colaborador.getDiasJornada();
        }
        // Any other reference type gives 0, and averages scaled from it also come out 0.
        return 0.0D;
    }
}
