package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import mentor.gui.frame.BasePanel;

/**
 * The screen that the first commit only links to; its own content is not part of it.
 */
public class NotaFiscalPropriaFrame extends BasePanel {

    /**
     * Shows the invoice on the screen.
     */
    public void visualizarNFE(NotaFiscalPropria nota) {
        setCurrentObject(nota);
        callCurrentObjectToScreen();
    }
}
