/*
 * Shows the identifier of one DeducoesDiversasSpedPisCofins in a single long field placed in row
 * 1. currentObjectToScreen fills the field from currentObject. screenToCurrentObject makes sure
 * currentObject holds an instance, creating one when it is null.
 */
package mentor.gui.frame.fiscal.spedpiscofins;

import com.touchcomp.basementor.model.vo.DeducoesDiversasSpedPisCofins;

import contato.swing.ContatoLongTextField;

/**
 * Register F700: various deductions of the SPED PIS/COFINS file.
 */
public class RegistroF700Frame extends RegistroSubPanel {

    /**
     * Parent frame, kept only for its accessors.
     */
    private SpedPisCofinsFrame spedPisCofinsFrame;
    private final ContatoLongTextField txtIdentificador = addCampo("Identificador", new ContatoLongTextField());

    @Override
    public void currentObjectToScreen() {
        // Requires a DeducoesDiversasSpedPisCofins in currentObject; a null fails at
        // getIdentificador.
        DeducoesDiversasSpedPisCofins vo = (DeducoesDiversasSpedPisCofins) currentObject;
        txtIdentificador.setLong(vo.getIdentificador());
    }

    @Override
    public void screenToCurrentObject() {
        // A null currentObject is replaced by a new, empty DeducoesDiversasSpedPisCofins; an
        // existing one is kept as is.
        DeducoesDiversasSpedPisCofins vo = currentObject != null ? (DeducoesDiversasSpedPisCofins) currentObject : new DeducoesDiversasSpedPisCofins();
        currentObject = vo;
    }

    public SpedPisCofinsFrame getSpedPisCofinsFrame() {
        return spedPisCofinsFrame;
    }

    public void setSpedPisCofinsFrame(SpedPisCofinsFrame spedPisCofinsFrame) {
        this.spedPisCofinsFrame = spedPisCofinsFrame;
    }
}
