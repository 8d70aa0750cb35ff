package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.model.vo.NaturezaOperacao;

import mentor.gui.frame.BasePanel;

/**
 * The items panel of the note screen, which the first commit only links to.
 */
public class ItemNotaFiscalPropriaFrame extends BasePanel {

    private boolean liberarTodosItens;

    private NaturezaOperacao naturezaOperacao;

    /**
     * With true, also the items that came from an order may be changed.
     */
    public void setLiberarTodosItens(boolean liberarTodosItens) {
        this.liberarTodosItens = liberarTodosItens;
    }

    public boolean isLiberarTodosItens() {
        return liberarTodosItens;
    }

    /**
     * The nature of operation of the note whose items are shown.
     */
    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }
}
