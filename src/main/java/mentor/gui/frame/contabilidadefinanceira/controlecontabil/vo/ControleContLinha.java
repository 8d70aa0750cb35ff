package mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo;

import com.touchcomp.basementor.model.vo.LinhasIndiceEconomico;

import java.util.ArrayList;
import java.util.List;

/**
 * A line of the index with its values, one per period of the interval, in the interval's order.
 */
public class ControleContLinha {

    private LinhasIndiceEconomico linhaReferencia;
    private List<ControleContLinhaVlr> valoresLinhas = new ArrayList<>();

    public LinhasIndiceEconomico getLinhaReferencia() {
        return linhaReferencia;
    }

    public void setLinhaReferencia(LinhasIndiceEconomico linhaReferencia) {
        this.linhaReferencia = linhaReferencia;
    }

    public List<ControleContLinhaVlr> getValoresLinhas() {
        return valoresLinhas;
    }

    @Override
    public String toString() {
        return linhaReferencia != null ? linhaReferencia.getIndice() + " - " + linhaReferencia.getDescricao() : "";
    }
}
