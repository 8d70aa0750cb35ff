/*
 * Shows the identifier of a ValoresDecAPIcms record in a long field of a RegistroSubPanel, loading
 * it from currentObject in currentObjectToScreen.
 */
package mentor.gui.frame.fiscal.apuracaoIcms.mensal;

import com.touchcomp.basementor.model.vo.ValoresDecAPIcms;

import contato.swing.ContatoLongTextField;

import mentor.gui.frame.fiscal.spedpiscofins.RegistroSubPanel;

/**
 * The declaratory values (register E115) of the ICMS assessment.
 */
public class ValoresDeclAPIcmsFrame extends RegistroSubPanel {

    private final ContatoLongTextField txtIdentificador = addCampo("Identificador", new ContatoLongTextField());

    @Override
    public void currentObjectToScreen() {
        ValoresDecAPIcms vo = (ValoresDecAPIcms) currentObject;
        txtIdentificador.setLong(vo.getIdentificador());
    }

    @Override
    public void screenToCurrentObject() {
        // Keeps the loaded record or creates an empty one, so currentObject is not null once this
        // call returns.
        ValoresDecAPIcms vo = currentObject != null ? (ValoresDecAPIcms) currentObject : new ValoresDecAPIcms();
        currentObject = vo;
    }
}
