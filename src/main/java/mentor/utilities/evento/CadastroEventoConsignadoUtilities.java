/*
 * Turns a consigned-deduction record into one EventoColaborador per installment, each dated to a
 * calendar month and linked back to the record and to its calculation type. The total is split
 * evenly after rounding to two decimals, and the last installment absorbs the rounding difference
 * so that the events add up to the record's value.
 */
package mentor.utilities.evento;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoOcorrenciaEvtColaborador;
import com.touchcomp.basementor.model.vo.CadastroEventoConsignado;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EventoColaborador;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.tools.DateUtil;

public class CadastroEventoConsignadoUtilities {

    /**
     * With more than one installment, each pass builds one event and then moves the start date
     * forward a month. cont counts the events already emitted, so the loop stops after the pass
     * where cont has reached nrParcelas. Example: a value of 100 over 3 installments gives 33.33,
     * 33.33, then 100 - 66.66 = 33.34.
     */
    public static List<EventoColaborador> createLancamentosConsignados(CadastroEventoConsignado vo) {
        List<EventoColaborador> evts = new ArrayList<EventoColaborador>();
        Colaborador c = vo.getColaborador();
        boolean continua = true;
        Date dataInicial = vo.getDataInicioDesconto();
        Date dataFinal = vo.getDataFinalDesconto();
        Double valor = ContatoFormatUtil.arrredondarNumero((vo.getValor() / vo.getNrParcelas()), 2);
        Integer numeroParcelas = vo.getNrParcelas();
        Double valorDebitado = 0.0;
        Integer cont = 1;
        // A single installment keeps the record's own final date instead of the month end, and
        // carries the value divided by one and rounded to two decimals.
        if (vo.getNrParcelas() != 1) {
            do {
                // If nrParcelas is below 1, the first pass already takes the else branch, so one
                // event carries the whole value.
                if (cont < numeroParcelas) {
                    continua = true;
                    cont++;
                    valorDebitado += valor;
                } else {
                    // last installment takes the remainder so the total matches
                    valor = (vo.getValor() - valorDebitado);
                    continua = false;
                }
                EventoColaborador evt = new EventoColaborador();
                evt.setColaborador(c);
                evt.setDataInicial(dataInicial);
                // Each installment ends on the last day of the month in which it starts.
                evt.setDataFinal(getDataFinalEvento(dataInicial));
                evt.setEventoConsignado(vo);
                evt.setTipoCalculoEvento(vo.getEventoConsignado());
                evt.setValor(valor);
                evt.setTipoOcorrencia(EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_ESPECIFICAMENTE_PERIODO.getEnumId());
                evts.add(evt);
                dataInicial = DateUtil.nextMonth(dataInicial, 1);
            }
            while (continua);
        } else {
            EventoColaborador evt = new EventoColaborador();
            evt.setColaborador(c);
            evt.setDataInicial(dataInicial);
            evt.setDataFinal(dataFinal);
            evt.setEventoConsignado(vo);
            evt.setTipoCalculoEvento(vo.getEventoConsignado());
            evt.setValor(valor);
            evt.setTipoOcorrencia(EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_ESPECIFICAMENTE_PERIODO.getEnumId());
            evts.add(evt);
        }
        return evts;
    }

    private static Date getDataFinalEvento(Date dataInicial) {
        return DateUtil.getDateLastMonthDay(dataInicial);
    }
    
}
