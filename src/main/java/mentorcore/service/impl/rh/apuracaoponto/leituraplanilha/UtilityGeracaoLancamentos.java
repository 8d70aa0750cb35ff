package mentorcore.service.impl.rh.apuracaoponto.leituraplanilha;

import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorservice.components.eventocolaborador.CompEventoColaboradorBase;

import mentor.utilities.movimentofolha.CalculoEventoUtilities;

public class UtilityGeracaoLancamentos {

    /**
     * Posts an imported collective-agreement value on the payroll: the item of that event gets the
     * value (informed by hand), or a new item is added for the period of the payroll.
     */
    public void importarEventosConvencao(MovimentoFolha mov, TipoCalculoEvento tpEvento, Double valor) {
        for (ItemMovimentoFolha item : mov.getItensMovimentoFolha()) {
            if (item.getEventoColaborador().getTipoCalculoEvento().equals(tpEvento)) {
                item.setValor(valor);
                item.setInformarValor((short) 1);
                return;
            }
        }
        EventoColaborador evt = CompEventoColaboradorBase.criarEventoColaborador(tpEvento, mov.getColaborador(),
                mov.getAberturaPeriodo().getDataInicio(), mov.getAberturaPeriodo().getDataFinal());
        ItemMovimentoFolha item = CalculoEventoUtilities.createItemMovimentoFolha(mov, evt, valor, 0.0d, (int) 1);
        item.setInformarValor((short) 1);
        mov.getItensMovimentoFolha().add(item);
    }
}
