/*
 * Shows the identifier of a SpedFiscalControleCreditoFiscal in a field added through addCampo. The
 * panel edits nothing, so the object leaves the screen as it came.
 */
package mentor.gui.frame.fiscal.spedfiscal;

import com.touchcomp.basementor.model.vo.SpedFiscalControleCreditoFiscal;

import contato.swing.ContatoLongTextField;

import mentor.gui.frame.fiscal.spedpiscofins.RegistroSubPanel;

/**
 * Register 1200: control of the ICMS credits that can be used.
 */
public class RegSpedFiscal1200Frame extends RegistroSubPanel {

    private final ContatoLongTextField txtIdentificador = addCampo("Identificador", new ContatoLongTextField());

    @Override
    public void currentObjectToScreen() {
        SpedFiscalControleCreditoFiscal vo = (SpedFiscalControleCreditoFiscal) currentObject;
        txtIdentificador.setLong(vo.getIdentificador());
    }

    @Override
    public void screenToCurrentObject() {
        // Keeps the current object, or creates an empty one when none is set, so currentObject is
        // never null after this call.
        SpedFiscalControleCreditoFiscal vo = currentObject != null ? (SpedFiscalControleCreditoFiscal) currentObject : new SpedFiscalControleCreditoFiscal();
        currentObject = vo;
    }
}
