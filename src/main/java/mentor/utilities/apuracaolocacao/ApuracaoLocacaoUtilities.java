/*
 * Turns rental contracts into unsaved assessment objects and lists past assessments by asset. For
 * each contract, buildApuracaoLocacaoContrato settles a day range, counts its days inclusively,
 * loads the contract's charge events from the session and values each one through
 * calcularValorEvento. That method picks a formula by the event's charge type and, for control
 * points, asks the reading service for the asset's previous reading. Amounts are rounded to cents
 * per event and again per total.
 */
package mentor.utilities.apuracaolocacao;

import com.touchcomp.basementor.model.vo.ApuracaoLocacao;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoArmazem;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoBem;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoBemEvento;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoFuncao;
import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.EventoCobrancaLocacao;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementorexceptions.exceptions.impl.contratolocacao.ExceptionValidacaoContratoLocacao;
import com.touchcomp.basementorservice.service.impl.coleta.ServiceColetaImpl;
import com.touchcomp.basementorspringcontext.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

public class ApuracaoLocacaoUtilities {

    /**
     * Codes of an event's charge type, matched in calcularValorEvento; any other code, and a null
     * one, values the event at zero.
     */
    private static final short COBRANCA_DIARIA = 0;
    private static final short COBRANCA_SEMANAL = 1;
    private static final short COBRANCA_MENSAL = 2;
    private static final short COBRANCA_PONTO_CONTROLE = 3;

    /**
     * The assessments that billed the asset, the latest first; none when no asset is given.
     */
    public static List<ApuracaoLocacao> getApuracaoLocacaoPorAtivo(Equipamento ativo) throws ExceptionService {
        // A null asset returns an empty list without touching the session.
        if (ativo == null) {
            return new ArrayList<>();
        }
        // distinct is needed because the joins yield one row per matching contract and asset item,
        // so an assessment with several such items would repeat.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct a from ApuracaoLocacao a join a.apuracaoLocacaoContrato c"
                        + " join c.apuracaoLocacaoContratoBem b where b.contratoLocacaoBem.ativo = :ativo"
                        + " order by a.dataApuracao desc")
                .setParameter("ativo", ativo)
                .list();
    }

    /**
     * One contract assessment a contract, with its asset and the asset's charge events valued for
     * the days the contract runs in the assessed range. The range is dataInicial..dataFinal, else
     * the month of periodo, else the contract's start up to dataApuracao (or its end, when
     * earlier). A daily charge is its value a day, a weekly one a seventh of it a day, a monthly
     * one its value over the days of the range's month, and a control-point charge its value
     * times what the asset's last reading advanced past the reading kept on the event.
     */
    public static List<ApuracaoLocacaoContrato> buildApuracaoLocacaoContrato(List<ContratoLocacao> contratos, Date periodo, Date dataApuracao,
            Date dataInicial, Date dataFinal, Integer diasApurado) throws ExceptionService, ExceptionValidacaoContratoLocacao, ExceptionAvaliadorExpressoes {
        List<ApuracaoLocacaoContrato> ret = new ArrayList<>();
        for (ContratoLocacao contrato : contratos) {
            // A contract without an asset aborts the whole call, so nothing is returned, even for
            // the contracts already built.
            if (contrato.getAtivo() == null) {
                throw new ExceptionValidacaoContratoLocacao("O contrato de locação " + contrato.getIdentificador() + " não possui ativo.");
            }
            Date inicio = dataInicial;
            Date fim = dataFinal;
            // The explicit range wins only when both ends are given; with one end missing, both
            // are replaced.
            if (inicio == null || fim == null) {
                if (periodo != null) {
                    inicio = inicioMes(periodo);
                    fim = fimMes(periodo);
                } else {
                    inicio = contrato.getDataInicial();
                    // With no dataApuracao the end stays null, which makes the day count zero
                    // below.
                    fim = contrato.getDataFinal() != null && dataApuracao != null && contrato.getDataFinal().before(dataApuracao)
                            ? contrato.getDataFinal() : dataApuracao;
                }
            }
            // The range is then narrowed to the contract's own dates. Example: periodo in March
            // gives 1 to 31 March; a contract starting 20 March moves the start to the 20th.
            if (contrato.getDataInicial() != null && inicio != null && contrato.getDataInicial().after(inicio)) {
                inicio = contrato.getDataInicial();
            }
            if (contrato.getDataFinal() != null && fim != null && contrato.getDataFinal().before(fim)) {
                fim = contrato.getDataFinal();
            }
            // Both ends count, so 20 to 31 March is 12 days; a reversed or half-open range gives
            // 0, which values the day-based charges at zero.
            int dias = inicio != null && fim != null && !fim.before(inicio) ? diasEntre(inicio, fim) : 0;

            ApuracaoLocacaoContrato apuracaoContrato = new ApuracaoLocacaoContrato();
            apuracaoContrato.setContratoLocacao(contrato);
            apuracaoContrato.setApuracaoLocacaoContratoFuncao(new ArrayList<ApuracaoLocacaoContratoFuncao>());
            apuracaoContrato.setApuracaoLocacaoControleArmazem(new ArrayList<ApuracaoLocacaoContratoArmazem>());
            apuracaoContrato.setValorDesconto(0.0);

            ApuracaoLocacaoContratoBem bem = new ApuracaoLocacaoContratoBem();
            bem.setApuracaoLocacaoContrato(apuracaoContrato);
            bem.setContratoLocacaoBem(contrato);
            bem.setContaGerencial(contrato.getPlanoContaGerencial());
            bem.setApuracaoLocacaoContratoBemEvento(new ArrayList<ApuracaoLocacaoContratoBemEvento>());
            double totalBem = 0.0;
            // Events are read in identifier order, so the item's event list keeps a stable order
            // from run to run.
            List<EventoCobrancaLocacao> eventos = CoreBdUtil.getInstance().getSession()
                    .createQuery("from EventoCobrancaLocacao e where e.contratoLocacaoBem = :contrato order by e.identificador")
                    .setParameter("contrato", contrato)
                    .list();
            for (EventoCobrancaLocacao evento : eventos) {
                ApuracaoLocacaoContratoBemEvento bemEvento = new ApuracaoLocacaoContratoBemEvento();
                bemEvento.setApuracaoLocacaoContratoBem(bem);
                bemEvento.setEventoCobrancaLocacao(evento);
                // Each event value is rounded to cents before it is summed, and the sum is rounded
                // again to drop floating-point residue.
                bemEvento.setValorTotal(arredondar(calcularValorEvento(evento, contrato.getAtivo(), dias, inicio)));
                totalBem += bemEvento.getValorTotal();
                bem.getApuracaoLocacaoContratoBemEvento().add(bemEvento);
            }
            bem.setValorTotal(arredondar(totalBem));
            List<ApuracaoLocacaoContratoBem> bens = new ArrayList<>();
            bens.add(bem);
            apuracaoContrato.setApuracaoLocacaoContratoBem(bens);
            // With no manual events and a zero discount, the total and the net total both equal
            // the single item's total.
            apuracaoContrato.setValorTotal(bem.getValorTotal());
            apuracaoContrato.setValorTotalEventosManuais(0.0);
            apuracaoContrato.setValorTotalLiquido(bem.getValorTotal());
            ret.add(apuracaoContrato);
        }
        return ret;
    }

    private static double calcularValorEvento(EventoCobrancaLocacao evento, Equipamento ativo, int dias, Date inicio) throws ExceptionService {
        // A null event value counts as zero; a null charge type values the event at zero whatever
        // its value.
        double valor = evento.getValor() != null ? evento.getValor() : 0.0;
        Short tipo = evento.getTipoCobrancaLocacao();
        if (tipo == null) {
            return 0.0;
        }
        switch (tipo) {
            case COBRANCA_DIARIA:
                return valor * dias;
            case COBRANCA_SEMANAL:
                // Weekly: value 70 over 10 days gives 70 * 10 / 7 = 100.
                return valor * dias / 7.0;
            case COBRANCA_MENSAL:
                // Monthly: divided by the length of inicio's month, or of the current month when
                // inicio is null. Example: value 310 over 12 days in March gives 310 * 12 / 31 =
                // 120.
                Calendar c = Calendar.getInstance();
                c.setTime(inicio != null ? inicio : new Date());
                return valor * dias / c.getActualMaximum(Calendar.DAY_OF_MONTH);
            case COBRANCA_PONTO_CONTROLE:
                // The asset's previous reading for the event's control-point type comes from the
                // reading service obtained through Context; no reading, or one without an
                // accumulated value, values the event at zero.
                Coleta coleta = Context.get(ServiceColetaImpl.class).findColetaAnterior(ativo, evento.getTipoPontoControle());
                if (coleta == null || coleta.getValorAcumulado() == null) {
                    return 0.0;
                }
                double anterior = evento.getValorColeta() != null ? evento.getValorColeta() : 0.0;
                // Only forward progress is charged: value 2, reading 1500 and kept reading 1200
                // give 2 * 300 = 600; a lower reading gives zero.
                return valor * Math.max(coleta.getValorAcumulado() - anterior, 0.0);
            default:
                return 0.0;
        }
    }

    /**
     * Difference in whole days plus one, so the same day counts as 1; toDays truncates any partial
     * day that is left over.
     */
    private static int diasEntre(Date inicio, Date fim) {
        return (int) TimeUnit.MILLISECONDS.toDays(zerarHora(fim).getTime() - zerarHora(inicio).getTime()) + 1;
    }

    /**
     * Sets the time to 12:00:00.000 of the same day, not midnight, so both ends of diasEntre share
     * one time of day.
     */
    private static Date zerarHora(Date data) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        c.set(Calendar.HOUR_OF_DAY, 12);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    private static Date inicioMes(Date data) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }

    /**
     * Moves to the month's last day, 28 to 31 by month and year, keeping the time of day, which
     * diasEntre ignores.
     */
    private static Date fimMes(Date data) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return c.getTime();
    }

    /**
     * Rounds half up at the cent: 12.3456 becomes 1234.56, rounds to 1235 and gives 12.35.
     */
    private static double arredondar(double valor) {
        return Math.round(valor * 100.0) / 100.0;
    }
}
