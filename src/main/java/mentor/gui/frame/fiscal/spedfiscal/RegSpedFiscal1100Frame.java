/*
 * Shows the identifier of a SpedFiscalExportacao in a field added through addCampo; nothing on the
 * panel is copied back.
 */
package mentor.gui.frame.fiscal.spedfiscal;

import com.touchcomp.basementor.model.vo.SpedFiscalExportacao;

import contato.swing.ContatoLongTextField;

import mentor.gui.frame.fiscal.spedpiscofins.RegistroSubPanel;

/**
 * Register 1100: the export documents of the period.
 */
public class RegSpedFiscal1100Frame extends RegistroSubPanel {

    private final ContatoLongTextField txtIdentificador = addCampo("Identificador", new ContatoLongTextField());

    @Override
    public void currentObjectToScreen() {
        // Requires a current object. screenToCurrentObject only makes sure one exists, creating an
        // empty SpedFiscalExportacao when none is set.
        SpedFiscalExportacao vo = (SpedFiscalExportacao) currentObject;
        txtIdentificador.setLong(vo.getIdentificador());
    }

    @Override
    public void screenToCurrentObject() {
        SpedFiscalExportacao vo = currentObject != null ? (SpedFiscalExportacao) currentObject : new SpedFiscalExportacao();
        currentObject = vo;
    }
}
