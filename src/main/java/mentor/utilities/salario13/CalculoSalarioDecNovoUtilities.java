/*
 * Builds the payroll pieces of a Salario13oColaborador record. For each TipoCalculoEvento it makes
 * zero-valued movement items and EventoColaborador entries bounded to the payment month. It
 * evaluates event formulas with the JEP parser, and it builds average records
 * (Media13oSalarioColaborador) whose reference and value depend on a remuneration type fetched
 * from the event service. The average path runs createMediaSalarioDec or reprocessarMedia, which
 * look for an existing average of the same Evento, then createMediaFerias13, which scales the
 * event's default reference or value by avos from getAvosFerias or by the record's own nrAvos. The
 * payment date's year, from January 1 to December 31, bounds every period used along that path.
 */
package mentor.utilities.salario13;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoOcorrenciaEvtColaborador;
import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoMedias;
import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoTipoReferenciaPadrao;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolhaDec;
import com.touchcomp.basementor.model.vo.Media13oSalarioColaborador;
import com.touchcomp.basementor.model.vo.Salario13oColaborador;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.string.ToolString;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.hibernate.Hibernate;
import org.nfunk.jep.JEP;

/**
 * Neither instance method reads a field, so any new instance serves; every other member is static.
 */
public class CalculoSalarioDecNovoUtilities {

    private static final TLogger logger = TLogger.get(CalculoSalarioDecNovoUtilities.class);

    /**
     * Returns null when medias13 already holds an average for the same Evento, after folding
     * referencia and valor into it through atualizarMedia13Rescisao. Otherwise it returns a new
     * average from createMediaFerias13, which can itself be null for an unknown remuneration type.
     * The map h must carry tipoCalculo, VALOR, REFERENCIA, TIPO_MEDIA and ID_EVENTO_COLABORADOR
     * under these keys; a value of another type makes its cast throw.
     */
    public Media13oSalarioColaborador createMediaSalarioDec(HashMap h, Salario13oColaborador vo, List medias13) throws ExceptionService {

        boolean achou = false;
        // Both bounds come from the payment date's year; January 1 opens the service query and
        // both dates bracket the avos counted later.
        Date primeiroJaneiro = DateUtil.intToDate(DateUtil.yearFromDate(vo.getDataPagamento()), 1, 1);
        Date trintaUmDezembro = DateUtil.intToDate(DateUtil.yearFromDate(vo.getDataPagamento()), 12, 31);

        TipoCalculoEvento tipoCalculo = (TipoCalculoEvento) h.get("tipoCalculo");
        System.err.println(tipoCalculo.getEvento().getDescricao());
        Double valor = (Double) h.get("VALOR");
        Double referencia = (Double) h.get("REFERENCIA");
        Short tipoMedia = (Short) h.get("TIPO_MEDIA");
        Long idEventoColaborador = (Long) h.get("ID_EVENTO_COLABORADOR");

        // The lookup runs before the search, even when an existing average ends up being updated.
        // Its map is read only by createMediaFerias13, which expects eventoColaborador and
        // tipoRemuneracao in it.
        HashMap hash = (HashMap) ServiceFactory.getEventoService().execute(
                CoreRequestContext.newInstance().setAttribute("idEvento", idEventoColaborador)
                .setAttribute("periodoFinal", vo.getDataPagamento()).setAttribute("periodoInicial",
                primeiroJaneiro),
                "findTipoRemuneracaoColaborador");

        for (Object object : medias13) {
            Media13oSalarioColaborador mediaEncontrada = (Media13oSalarioColaborador) object;

            // Matching is by Evento equality, not by calculation type, so the first average of the
            // same event wins and the loop stops there.
            if (mediaEncontrada.getTpCalculo().getEvento().equals(tipoCalculo.getEvento())) {
                achou = true;
                atualizarMedia13Rescisao(mediaEncontrada, referencia, valor);
                break;
            }
        }

        if (!achou) {
            Media13oSalarioColaborador media = createMediaFerias13(hash, tipoCalculo, vo, tipoMedia, referencia, valor, primeiroJaneiro, trintaUmDezembro);
            return media;
        }

        return null;
    }

    public static Double calcularEventosSalario13(Evento e, Salario13oColaborador vo, Double referencia, Double valorEvento) throws ExceptionService {
        JEP myParser = new JEP();
        if (e.getFormula() == null || e.getFormula().isEmpty()) {
            return 0.0;
        } else {
            // Tokens are read from the original formula text, while formulaFinal collects the
            // edits made for nested events.
            List tokens = ToolString.getReplaceTokens(e.getFormula());
            String formulaFinal = e.getFormula();
            for (Object o : tokens) {
                StringToken s = (StringToken) o;
                //valor dia
                if (s.getChave().equalsIgnoreCase("valor_dia")) {
                    s.setValor(CalculoEventoUtilities.getValorDia(vo.getColaborador(), vo.getDataPagamento()));
                } //dias horas trabalhadas jornada
                else if (s.getChave().equalsIgnoreCase("dias_horas_por_jornada")) {
                    // The payment date serves as both the start and the end of the period here.
                    s.setValor(CalculoEventoUtilities.getDiasLiquidos(vo.getColaborador(), vo.getDataPagamento(), vo.getDataPagamento()));
                } //valor hora
                else if (s.getChave().equalsIgnoreCase("valor_hora")) {
                    s.setValor(CalculoEventoUtilities.getValorHora(vo.getColaborador(), vo.getDataPagamento()));
                } //salario nominal
                else if (s.getChave().equalsIgnoreCase("salario_nominal")) {
                    s.setValor(CalculoEventoUtilities.getSalarioNominal(vo.getColaborador(), vo.getDataPagamento()));
                } //salario
                else if (s.getChave().equalsIgnoreCase("salario")) {
                    s.setValor(CalculoEventoUtilities.getSalario(vo.getColaborador(), vo.getDataPagamento()));
                } //salario_minimo
                else if (s.getChave().equalsIgnoreCase("salario_minimo")) {
                    s.setValor(CalculoEventoUtilities.getSalarioMinimo(vo.getDataPagamento(), vo.getDataPagamento()));
                } //adiantamento
                else if (s.getChave().equalsIgnoreCase("adiantamento_salario")) {
                    s.setValor(CalculoEventoUtilities.getValorAdiantamento(vo.getColaborador(), vo.getDataPagamento()).toString());
                } //avos
                else if (s.getChave().equalsIgnoreCase("numero_avos_dec")) {
                    s.setValor(vo.getNrAvos().toString());
                } //valor evento
                else if (s.getChave().equalsIgnoreCase("valor_evento")) {
                    s.setValor(valorEvento.toString());
                } //maior salário
                else if (s.getChave().equalsIgnoreCase("maior_salario")) {
                    s.setValor(vo.getValorMaiorSalario().toString());
                } //referencia
                else if (s.getChave().equalsIgnoreCase("referencia")) {
                    // A null reference becomes 0, so this token never carries a null into the
                    // parser.
                    if (referencia == null || referencia.doubleValue() == 0) {
                        referencia = new Double(0);
                    }
                    s.setValor(referencia.toString());
                } //outro evento
                else {
                    // Another event's formula is evaluated recursively with reference and event
                    // value 0, so its own referencia and valor_evento tokens resolve to 0; an
                    // unknown code contributes 0.0.
                    Evento ev = CalculoEventoUtilities.findEventoFormula(s.getChave());
                    if (ev != null) {
                        // The token is wrapped in parentheses in the formula text before
                        // clearArrobas runs; replaceAll treats its first argument as a regular
                        // expression.
                        formulaFinal = formulaFinal.replaceAll("@" + s.getChave() + "@", "(@" + s.getChave() + "@)");
                        Double vr = calcularEventosSalario13(ev, vo, new Double(0), new Double(0));
                        s.setValor(vr.toString());
                    } else {
                        s.setValor("0.0");
                    }
                }
                // Each value is parsed back from its string, so every branch above must store a
                // numeric string.
                myParser.addVariable(s.getChave(), new Double(s.getValor()));
            }
            myParser.parseExpression(CalculoEventoUtilities.clearArrobas(formulaFinal));
            Double valor = myParser.getValue();
            // Rounding happens once on this final value; a nested event's result is already
            // rounded when its own call returns.
            Double retornoValor = ContatoFormatUtil.arrredondarNumero(valor, 2);
            return retornoValor;
        }
    }

    /**
     * Builds one ItemMovimentoFolhaDec per TipoCalculoEvento in l. Each item has value 0.0, a
     * reference equal to the record's nrAvos and a fresh EventoColaborador. An empty list gives an
     * empty result.
     */
    public static List createItemMovimentoSalarioDec(List l, Salario13oColaborador vo) throws ExceptionService {
        List itens = new ArrayList();
        for (Object obj : l) {
            TipoCalculoEvento tipo = (TipoCalculoEvento) obj;
            EventoColaborador event = createEventoColaborador13o(tipo, vo);
            ItemMovimentoFolhaDec item = createItemMovimentoFolha(event, 0.0, vo.getNrAvos().doubleValue(), 0);
            // Links each item back to the record it was built for.
            item.setSalarioDec(vo);
            itens.add(item);
        }
        return itens;
    }

    /**
     * The event runs from the first to the last day of the payment month, keeps value 0 and is
     * marked as occurring for that specific period.
     */
    public static EventoColaborador createEventoColaborador13o(TipoCalculoEvento tipoCalculo, Salario13oColaborador sal13) throws ExceptionService {
        EventoColaborador e = new EventoColaborador();
        e.setColaborador(sal13.getColaborador());
        e.setTipoCalculoEvento(tipoCalculo);
        e.setDataInicial(setDataInicial(sal13.getDataPagamento()));
        e.setDataFinal(setDataFinal(sal13.getDataPagamento()));
        e.setValor(new Double(0));
        e.setTipoOcorrencia(EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_ESPECIFICAMENTE_PERIODO.getEnumId());
        return e;

    }

    /**
     * Moves the date to day 1 of its month, keeping the time of day.
     */
    private static Date setDataInicial(Date data) {
        GregorianCalendar aux = new GregorianCalendar();
        aux.setTime(data);
        aux.set(GregorianCalendar.DAY_OF_MONTH, aux.getMinimum(GregorianCalendar.DAY_OF_MONTH));
        return aux.getTime();
    }

    /**
     * Moves the date to the last day of its month, keeping the time of day: the 30th in April, the
     * 29th in a leap-year February.
     */
    private static Date setDataFinal(Date data) {
        GregorianCalendar aux = new GregorianCalendar();
        aux.setTime(data);
        aux.set(GregorianCalendar.DAY_OF_MONTH, aux.getActualMaximum(GregorianCalendar.DAY_OF_MONTH));
        return aux.getTime();
    }

    /**
     * The informarValor flag comes from the event's own value: 1 when it is non-null and non-zero,
     * otherwise 0. For events from createEventoColaborador13o it is therefore always 0.
     */
    public static ItemMovimentoFolhaDec createItemMovimentoFolha(EventoColaborador e, Double valorItem, Double referencia, Integer infomarValor) {
        ItemMovimentoFolhaDec i = new ItemMovimentoFolhaDec();
        i.setValor(valorItem);
        i.setReferencia(referencia);
        if (e.getValor() != null && e.getValor() != 0) {
            i.setInformarValor((short) 1);
        } else {
            i.setInformarValor((short) 0);
        }
        i.setEventoColaborador(e);
        return i;
    }

    /**
     * Sets nrAvos to 12 unless the admission date falls in ano. In that case the admission month
     * counts only when admission is on or before the 14th. GregorianCalendar months start at 0, so
     * admission on the 10th of March (month 2) gives 12 - 2 = 10 avos, and on the 20th gives 12 -
     * 3 = 9.
     */
    public static void calcularAvos(Salario13oColaborador vo, Integer ano) {
        GregorianCalendar dataAdmissao = new GregorianCalendar();
        dataAdmissao.setTime(vo.getColaborador().getDataAdmissao());
        if (dataAdmissao.get(GregorianCalendar.YEAR) == ano) {
            Integer avos;
            if (dataAdmissao.get(GregorianCalendar.DAY_OF_MONTH) > 14) {
                avos = 12 - (dataAdmissao.get(GregorianCalendar.MONTH) + 1);
            } else {
                avos = 12 - dataAdmissao.get(GregorianCalendar.MONTH);
            }
            vo.setNrAvos(avos);
        } else {
            vo.setNrAvos(12);
        }
    }

    private static void inicializarTipoCalculo(TipoCalculoEvento tipoEvento) throws ExceptionService {
        if (!Hibernate.isInitialized(tipoEvento)) {
            Service.initialize(DAOFactory.getInstance().getTipoCalculoEventoDAO(), tipoEvento, Integer.valueOf(0));
        }
        if (!Hibernate.isInitialized(tipoEvento.getEvento())) {
            Service.initialize(DAOFactory.getInstance().getEventoDAO(), tipoEvento.getEvento(), Integer.valueOf(0));
        }
    }

    /**
     * Blank average tied to the record: reference and value 0.0, informarValor 1 and tipoEvento 1.
     */
    public static Media13oSalarioColaborador createMediaDec(TipoCalculoEvento tp, Salario13oColaborador sal) {
        Media13oSalarioColaborador media = new Media13oSalarioColaborador();
        media.setTpCalculo(tp);
        media.setInformarValor((short) 1);
        media.setReferencia(0.0);
        media.setSalario13Colaborador(sal);
        media.setTipoEvento((short) 1);
        media.setValor(0.0);
        return media;
    }

    /**
     * Same defaults as createMediaDec, but tied to a FeriasColaborador instead of a record.
     */
    public static Media13oSalarioColaborador createMediaDecFerias(TipoCalculoEvento tp, FeriasColaborador f) {
        Media13oSalarioColaborador media = new Media13oSalarioColaborador();
        media.setTpCalculo(tp);
        media.setInformarValor((short) 1);
        media.setReferencia(0.0);
        media.setFeriasColaborador(f);
        media.setTipoEvento((short) 1);
        media.setValor(0.0);
        return media;
    }

    //Avos
    private static Double getAvos(Date admissao, Date pagamento) {
        Integer avos = 0;
        GregorianCalendar dataAdmissao = new GregorianCalendar();
        GregorianCalendar dataDemissao = new GregorianCalendar();
        dataAdmissao.setTime(admissao);
        dataDemissao.setTime(pagamento);
        boolean continuar = true;

        if (dataAdmissao.get(GregorianCalendar.YEAR) == dataDemissao.get(GregorianCalendar.YEAR)) {
            //Calcula o primeiro avo
            avos = getPrimeiroAvosDec(dataAdmissao.getTime(), dataDemissao.getTime());
            dataAdmissao.add(GregorianCalendar.MONTH, 1);
            dataAdmissao.getTime();
            do {
                if (dataAdmissao.before(dataDemissao) && (dataAdmissao.get(GregorianCalendar.MONTH) != dataDemissao.get(GregorianCalendar.MONTH)))//Meses do ano
                {
                    avos++;
                    continuar = true;
                } else//Ultimo avo
                {
                    avos = (avos + getUltimoAvosDec(dataDemissao.getTime(), dataAdmissao.getTime()));
                    continuar = false;
                }
                dataAdmissao.add(GregorianCalendar.MONTH, 1);
            } while (continuar);
            return new Double(avos);
        } else if (dataAdmissao.get(GregorianCalendar.YEAR) < dataDemissao.get(GregorianCalendar.YEAR)) {
            avos = dataDemissao.get(GregorianCalendar.MONTH) + 1;
            if (dataDemissao.get(GregorianCalendar.DAY_OF_MONTH) < 15) {
                avos--;
            }
            return new Double(avos);
        }
        return new Double(avos);
    }

    //Primero Avos
    private static Integer getPrimeiroAvosDec(Date dataAdmissao, Date dataDemissao) {
        GregorianCalendar dataAdm = new GregorianCalendar();
        dataAdm.setTime(dataAdmissao);
        GregorianCalendar dataDem = new GregorianCalendar();
        dataDem.setTime(dataDemissao);

        if (dataAdm.get(GregorianCalendar.MONTH) == dataDem.get(GregorianCalendar.MONTH)) {
            Integer aux = dataDem.get(GregorianCalendar.DAY_OF_MONTH) - dataAdm.get(GregorianCalendar.DAY_OF_MONTH) + 1;
            if (aux >= 15) {
                return 1;
            }
        } else {
            Integer aux = (DateUtil.getLastDayOnMonth(dataAdm.get(GregorianCalendar.YEAR), dataAdm.get(GregorianCalendar.MONTH) + 1)
                    - dataAdm.get(GregorianCalendar.DAY_OF_MONTH) + 1);
            if (aux >= 15) {
                return 1;
            }
        }
        return 0;

    }

    private static Integer getUltimoAvosDec(Date dataDemissao, Date dataAdmissao) {
        GregorianCalendar dataFinalDemissao = new GregorianCalendar();
        dataFinalDemissao.setTime(dataDemissao);
        GregorianCalendar dtAdmissao = new GregorianCalendar();
        dtAdmissao.setTime(dataAdmissao);
        if (dataFinalDemissao.get(GregorianCalendar.MONTH) == dtAdmissao.get(GregorianCalendar.MONTH)) {
            Integer aux = DateUtil.diferenceDayBetweenDates(dataAdmissao, dataDemissao).intValue();
            if (aux > 14) {
                return 1;
            }
        } else {
            Integer aux = dataFinalDemissao.get(GregorianCalendar.DAY_OF_MONTH);
            if (aux >= 15) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Changes the found average in place only when its tipoRemuneracao is 2; the reassigned
     * parameters stay local. An average of type MEDIA_REFERENCIA accumulates the reference and
     * recomputes the value from the sum: a stored 10 plus a new 5 gives 15, and the value is
     * priced from 15. Any other type adds valor to the stored value.
     */
    private static void atualizarMedia13Rescisao(Media13oSalarioColaborador mediaEncontrada, Double referencia, Double valor) throws ExceptionService {
        if (mediaEncontrada.getTipoRemuneracao().equals((short) 2)) {
            if (mediaEncontrada.getTipoEvento().equals(EnumConstEventoMedias.MEDIA_REFERENCIA.getValue())) {
                referencia = mediaEncontrada.getReferencia() + referencia;
                mediaEncontrada.setReferencia(referencia);
                // The value is priced from the accumulated reference, with the record's payment
                // date as both period bounds.
                valor = CalculoEventoUtilities.calcularEventoFerias(mediaEncontrada.getSalario13Colaborador().getColaborador(), mediaEncontrada.getTpCalculo().getEvento(), null, referencia, mediaEncontrada.getSalario13Colaborador().getDataPagamento(), mediaEncontrada.getSalario13Colaborador().getDataPagamento(), 0.0);
                mediaEncontrada.setValor(valor);
            } else {
                valor = mediaEncontrada.getValor() + valor;
                mediaEncontrada.setValor(valor);
            }
        }
    }

    /**
     * Builds a new average by the remuneration type in hash: 2 keeps the incoming reference or
     * value, 0 scales by avos of the year, 1 scales by avos of the event's own period, and any
     * other type returns null. In types 0 and 1 the incoming reference only picks the mode. When
     * it is positive, the stored reference is the event's default reference times the avos and is
     * priced, with informarValor 0. Otherwise the value is the event's value times the avos, or
     * the incoming valor when the event's is not positive, with informarValor 1.
     */
    private static Media13oSalarioColaborador createMediaFerias13(HashMap hash, TipoCalculoEvento tipoCalculo, Salario13oColaborador vo, Short tipoMedia, Double referencia, Double valor, Date primeiroJaneiro, Date trintaUmDezembro) throws ExceptionService {
        Media13oSalarioColaborador media = new Media13oSalarioColaborador();
        Colaborador colaborador = vo.getColaborador();

        EventoColaborador evt = (EventoColaborador) hash.get("eventoColaborador");
        Short tipoRemuneracao = (Short) hash.get("tipoRemuneracao");
        // Computed up front for every type, though type 2 never reads it.
        Double referenciaPadrao = getTipoReferencia(tipoCalculo.getEvento(), colaborador);
        Double avosParciais = new Double(0);


        if (tipoRemuneracao.equals((short) 2)) {

            media.setTpCalculo(tipoCalculo);
            media.setTipoEvento(tipoMedia);
            media.setSalario13Colaborador(vo);
            media.setTipoRemuneracao((short) 2);
            // A positive incoming reference is stored as is and priced at the payment date;
            // otherwise the incoming valor is stored unrounded.
            if (referencia > 0.0) {
                media.setReferencia(referencia);
                valor = CalculoEventoUtilities.calcularEventoFerias(colaborador, tipoCalculo.getEvento(), null, referencia, vo.getDataPagamento(), vo.getDataPagamento(), 0.0);
                media.setValor(valor);
                media.setInformarValor((short) 0);
            } else {
                media.setReferencia(0.0);
                media.setValor(valor);
                media.setInformarValor((short) 1);
            }
            return media;

        } else if (tipoRemuneracao.equals((short) 0)) {
            media.setTpCalculo(tipoCalculo);
            media.setTipoEvento(tipoMedia);
            media.setSalario13Colaborador(vo);
            media.setTipoRemuneracao((short) 0);

            // An event starting on or before January 1 is scaled by the record's nrAvos: a default
            // reference of 30 with 6 avos gives 180.00.
            if (evt.getDataInicial().before(primeiroJaneiro) || evt.getDataInicial().equals(primeiroJaneiro)) {//Evento anterior ao ano X ou igual ao primeiro dia de janeiro do ano X
                if (referencia > 0.0) {
                    referenciaPadrao = ContatoFormatUtil.arrredondarNumero(referenciaPadrao * vo.getNrAvos(), 2);
                    media.setReferencia(referenciaPadrao);
                    valor = CalculoEventoUtilities.calcularEventoFerias(colaborador, tipoCalculo.getEvento(), null, referenciaPadrao, vo.getDataPagamento(), vo.getDataPagamento(), 0.0);
                    media.setValor(valor);
                    media.setInformarValor((short) 0);
                } else {
                    if (evt.getValor() > 0.0) {
                        // The product is rounded only when stored: an event value of 150 with 12
                        // avos gives 1800.00.
                        valor = evt.getValor() * vo.getNrAvos();
                    }
                    media.setReferencia(0.0);
                    media.setValor(ContatoFormatUtil.arrredondarNumero(valor, 2));
                    media.setInformarValor((short) 1);
                }
                return media;

            } else if (evt.getDataInicial().after(primeiroJaneiro))//Dentro do ano X
            {
                // For an event starting after January 1, the factor is the avos from its start to
                // December 31, as counted by getAvosFerias.
                avosParciais = getAvosFerias(evt.getDataInicial(), trintaUmDezembro);

                if (referencia > 0.0) {
                    referenciaPadrao = ContatoFormatUtil.arrredondarNumero(referenciaPadrao * avosParciais, 2);
                    media.setReferencia(referenciaPadrao);
                    valor = CalculoEventoUtilities.calcularEventoFerias(colaborador, tipoCalculo.getEvento(), null, referenciaPadrao, vo.getDataPagamento(), vo.getDataPagamento(), 0.0);
                    media.setValor(valor);
                    media.setInformarValor((short) 0);
                } else {
                    if (evt.getValor() > 0.0) {
                        valor = ContatoFormatUtil.arrredondarNumero(evt.getValor() * avosParciais, 2);
                    }
                    media.setReferencia(0.0);
                    media.setValor(ContatoFormatUtil.arrredondarNumero(valor, 2));
                    media.setInformarValor((short) 1);
                }
                return media;

            }
        } else if (tipoRemuneracao.equals((short) 1)) {

            media.setTpCalculo(tipoCalculo);
            media.setTipoEvento(tipoMedia);
            media.setSalario13Colaborador(vo);
            media.setTipoRemuneracao((short) 1);

            // The counted span starts at the later of the event's start and January 1. It always
            // ends at the event's end date, even one past December 31, and getAvosFerias caps the
            // count at 12.
            if (evt.getDataInicial().before(primeiroJaneiro) || evt.getDataInicial().equals(primeiroJaneiro)) {
                avosParciais = getAvosFerias(primeiroJaneiro, evt.getDataFinal());
            } else {
                avosParciais = getAvosFerias(evt.getDataInicial(), evt.getDataFinal());
            }

            if (referencia > 0.0) {
                referenciaPadrao = ContatoFormatUtil.arrredondarNumero(referenciaPadrao * avosParciais, 2);
                media.setReferencia(referenciaPadrao);
                valor = CalculoEventoUtilities.calcularEventoFerias(colaborador, tipoCalculo.getEvento(), null, referenciaPadrao, vo.getDataPagamento(), vo.getDataPagamento(), 0.0);
                media.setValor(valor);
                media.setInformarValor((short) 0);
            } else {
                if (evt.getValor() > 0.0) {
                    valor = ContatoFormatUtil.arrredondarNumero(evt.getValor() * avosParciais, 2);
                }
                media.setReferencia(0.0);
                media.setValor(ContatoFormatUtil.arrredondarNumero(valor, 2));
                media.setInformarValor((short) 1);
            }
            return media;

        }

        // Reached only for a remuneration type other than 0, 1 or 2, since the two date tests of
        // type 0 cover every start date.
        return null;


    }

    /**
     * Counts avos between two dates. getPrimeiroAvoFerias scores the first month, then the start
     * steps forward one month at a time. Each step that still leaves more than 15 inclusive days
     * before pFinal adds one. The first step that leaves 15 or fewer days, or reaches pFinal,
     * hands the rest to getUltimoAvoFerias and ends the loop. The result is capped at 12.
     */
    public static Double getAvosFerias(Date pInicial, Date pFinal) {
        boolean continuar = true;
        Integer avos = 0;
        GregorianCalendar periodoInicial = new GregorianCalendar();
        GregorianCalendar periodoFinal = new GregorianCalendar();

        periodoInicial.setTime(pInicial);
        periodoFinal.setTime(pFinal);
        continuar = true;
        //Calcula o primeiro avo
        avos = getPrimeiroAvoFerias(periodoInicial.getTime(), periodoFinal.getTime());
        periodoInicial.add(GregorianCalendar.MONTH, 1);
        periodoInicial.getTime();
        do {
            if (periodoInicial.before(periodoFinal)) {
                // With whole-day differences, a span from a year's first to its last day scores 1
                // for January and one for each later month, since each leaves more than 15 days. A
                // last call then finds its start past pFinal.
                if (15 < (DateUtil.diferenceDayBetweenDates(periodoInicial.getTime(), periodoFinal.getTime()).intValue() + 1)) {
                    avos++;
                } else {
                    // A remainder of exactly 15 inclusive days lands here and still scores 1 in
                    // getUltimoAvoFerias, whose threshold is 15 or more.
                    continuar = false;
                    avos = (avos + getUltimoAvoFerias(periodoInicial.getTime(), periodoFinal.getTime()));
                }
            } else {//Ultimo avo
                periodoInicial.getTime();
                avos = (avos + getUltimoAvoFerias(periodoInicial.getTime(), periodoFinal.getTime()));
                continuar = false;
            }
            periodoInicial.add(GregorianCalendar.MONTH, 1);
            periodoInicial.getTime();
        } while (continuar);
        // The cap holds spans longer than a year, such as a type 1 event running past December 31,
        // at 12.
        if (avos > 12) {
            avos = 12;
        }
        return new Double(avos);
    }

    /**
     * In the same month and year, the inclusive day span decides. Otherwise the span from the
     * start to one month later, or to the end date when that comes first, decides.
     */
    private static Integer getPrimeiroAvoFerias(Date dataFerias, Date dataDemissao) {
        GregorianCalendar dataFinalFerias = new GregorianCalendar();
        dataFinalFerias.setTime(dataFerias);
        GregorianCalendar dataFinalDemissao = new GregorianCalendar();
        dataFinalDemissao.setTime(dataDemissao);
        GregorianCalendar aux = new GregorianCalendar();
        aux.setTime(dataFerias);
        aux.add(GregorianCalendar.MONTH, 1);
        if (dataFinalDemissao.get(GregorianCalendar.MONTH) == dataFinalFerias.get(GregorianCalendar.MONTH) && dataFinalDemissao.get(GregorianCalendar.YEAR) == dataFinalFerias.get(GregorianCalendar.YEAR)) {
            // Example: a start on the 3rd and an end on the 20th span 18 days and score 1, while a
            // start on the 10th gives 11 days and 0.
            Integer aux1 = dataFinalDemissao.get(GregorianCalendar.DAY_OF_MONTH) - dataFinalFerias.get(GregorianCalendar.DAY_OF_MONTH) + 1;

            if (aux1 >= 15) {
                return 1;
            }
        } else {
            // Example: starting on the 20th with an end more than a month later, the span runs to
            // the 20th of the next month, about a month of days, so it scores 1.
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
        // One is added so both ends count: with whole-day differences, a span from the 1st to the
        // 15th is 15 days and scores 1.
        Integer aux = DateUtil.diferenceDayBetweenDates(dataFerias, dataDemissao).intValue() + 1;
        if (aux >= 15) {
            return 1;
        }
        return 0;
    }

    /**
     * Same lookup and creation as createMediaSalarioDec, but an average already present for the
     * same Evento is left untouched and null is returned; only missing averages are built.
     */
    public Media13oSalarioColaborador reprocessarMedia(HashMap h, Salario13oColaborador vo, List medias13) throws ExceptionService {
        boolean achou = false;
        Date primeiroJaneiro = DateUtil.intToDate(DateUtil.yearFromDate(vo.getDataPagamento()), 1, 1);
        Date trintaUmDezembro = DateUtil.intToDate(DateUtil.yearFromDate(vo.getDataPagamento()), 12, 31);

        TipoCalculoEvento tipoCalculo = (TipoCalculoEvento) h.get("tipoCalculo");
        System.err.println(tipoCalculo.getEvento().getDescricao());
        Double valor = (Double) h.get("VALOR");
        Double referencia = (Double) h.get("REFERENCIA");
        Short tipoMedia = (Short) h.get("TIPO_MEDIA");
        Long idEventoColaborador = (Long) h.get("ID_EVENTO_COLABORADOR");

        HashMap hash = (HashMap) ServiceFactory.getEventoService().execute(
                CoreRequestContext.newInstance().setAttribute("idEvento", idEventoColaborador)
                .setAttribute("periodoFinal", vo.getDataPagamento()).setAttribute("periodoInicial",
                primeiroJaneiro),
                "findTipoRemuneracaoColaborador");

        for (Object object : medias13) {
            Media13oSalarioColaborador mediaEncontrada = (Media13oSalarioColaborador) object;

            if (mediaEncontrada.getTpCalculo().getEvento().equals(tipoCalculo.getEvento())) {
                achou = true;
                break;
            }
        }

        if (!achou) {
            Media13oSalarioColaborador media = createMediaFerias13(hash, tipoCalculo, vo, tipoMedia, referencia, valor, primeiroJaneiro, trintaUmDezembro);
            return media;
        }

        return null;
    }

    /**
     * Picks an event's default reference. REFERENCIA_VALOR returns the event's fixed default
     * value. REFERENCIA_DIAS_HORA_JORNADA returns getDiasJornada when the salary type code is "1",
     * and otherwise getHorasTrabDia times getDiasJornada, e.g. 8 × 22 = 176. Any other type gives
     * 0.0.
     */
    private static Double getTipoReferencia(Evento evento, Colaborador colaborador) {
        if (evento.getTipoReferenciaPadrao().equals(EnumConstEventoTipoReferenciaPadrao.REFERENCIA_VALOR.getValue())) {
            return evento.getValorReferenciaPadrao();
        } else if (evento.getTipoReferenciaPadrao().equals(EnumConstEventoTipoReferenciaPadrao.REFERENCIA_DIAS_HORA_JORNADA.getValue())) {
            if (colaborador.getTipoSalario().getCodigo().equals("1")) {
                return colaborador.getDiasJornada();
            } else {
                return (colaborador.getHorasTrabDia() * colaborador.getDiasJornada());
            }
        }
        return 0.0;
    }
}
