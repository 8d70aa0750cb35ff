package mentorcore.utilities.impl.titulos;

import com.touchcomp.basementor.model.vo.CentroResultadoContFin;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LancamentoEventoCooperado;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.components.lancamentocontabil.impl.titulos.CompLancamentoTitulo;
import com.touchcomp.basementorspringcontext.Context;

/**
 * The accounting of the titles of the milk payroll's cooperative members' entries.
 */
public class AuxTitulosFolhaLeite {

    /**
     * Makes again the additional entry of each title of the member's entry, with the entry's
     * history and in the given result centre; a title without an additional entry setting keeps
     * none.
     */
    public void gerarLancContabilAdicionalDocFinanceiro(LancamentoEventoCooperado lancamento, OpcoesContabeis opcoesContabeis,
            CentroResultadoContFin centroResultado) throws ExceptionInvalidData {
        if (lancamento.getTitulos() == null) {
            return;
        }
        String historico = lancamento.getHistorico();
        if (historico == null && lancamento.getEventoCooperado() != null) {
            historico = lancamento.getEventoCooperado().toString();
        }
        for (Titulo titulo : lancamento.getTitulos()) {
            LoteContabil lote = Context.get(CompLancamentoTitulo.class).gerarLancContabilAdicionalDocFinanceiro(titulo, historico);
            if (lote != null && lote.getLancamentos() != null) {
                for (Lancamento l : lote.getLancamentos()) {
                    l.setCentroResultadoContFin(centroResultado);
                }
            }
            titulo.setLoteAdLancamentos(lote);
        }
    }
}
