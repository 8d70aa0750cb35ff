package mentor.gui.frame.fiscal.notafiscalpropria;

import mentor.gui.frame.BasePanel;

/**
 * The items panel of the note screen, which the first commit only links to.
 */
public class ItemNotaFiscalPropriaFrame extends BasePanel {

    private boolean liberarTodosItens;

    /**
     * With true, also the items that came from an order may be changed.
     */
    public void setLiberarTodosItens(boolean liberarTodosItens) {
        this.liberarTodosItens = liberarTodosItens;
    }

    public boolean isLiberarTodosItens() {
        return liberarTodosItens;
    }
}
