package mentorcore.service.impl.rh.apuracaovalordecimoterceiro;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoOcorrenciaEvtColaborador;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolhaDec;
import com.touchcomp.basementor.model.vo.Salario13oColaborador;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementortools.tools.date.ToolDate;

import mentor.utilities.salario13.CalculoSalarioDecNovoUtilities;

/**
 * Builds the events and items of a collaborator's 13th salary payment.
 */
public class UtilCalculoPagamentoDecimoTerceiro {

    /**
     * The collaborator's event of the calculation type, with no value, for the month of the
     * payment.
     */
    public EventoColaborador createEventoColaborador13o(TipoCalculoEvento tipo, Salario13oColaborador vo) {
        EventoColaborador e = new EventoColaborador();
        e.setColaborador(vo.getColaborador());
        e.setTipoCalculoEvento(tipo);
        e.setDataInicial(ToolDate.getDateFirstMonthDay(vo.getDataPagamento()));
        e.setDataFinal(ToolDate.getDateLastMonthDay(vo.getDataPagamento()));
        e.setValor(0.0);
        e.setTipoOcorrencia(EnumConstTipoOcorrenciaEvtColaborador.TP_OCORRENCIA_ESPECIFICAMENTE_PERIODO.getEnumId());
        return e;
    }

    /**
     * An item of the 13th salary payment, of the event, with the value, reference and
     * informarValor given.
     */
    public ItemMovimentoFolhaDec createItemMovimentoFolha(EventoColaborador evento, double valor, double referencia, short informarValor,
            Salario13oColaborador vo) {
        ItemMovimentoFolhaDec item = CalculoSalarioDecNovoUtilities.createItemMovimentoFolha(evento, valor, referencia, (int) informarValor);
        item.setInformarValor(informarValor);
        item.setSalarioDec(vo);
        return item;
    }
}
