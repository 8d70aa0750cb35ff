/*
 * Shows the identifier of one AjusteContribuicaoPrevidenciaPisCofins in a single long field in row
 * 1. currentObjectToScreen reads the identifier from currentObject. screenToCurrentObject ensures
 * currentObject holds an instance, creating a new one when it is null.
 */
package mentor.gui.frame.fiscal.spedpiscofins;

import com.touchcomp.basementor.model.vo.AjusteContribuicaoPrevidenciaPisCofins;

import contato.swing.ContatoLongTextField;

/**
 * Register P210: adjustments of the social security contribution on gross revenue.
 */
public class RegistroP210Frame extends RegistroSubPanel {

    /**
     * Parent frame, stored and returned by the accessors below.
     */
    private SpedPisCofinsFrame spedPisCofinsFrame;
    private final ContatoLongTextField txtIdentificador = addCampo("Identificador", new ContatoLongTextField());

    @Override
    public void currentObjectToScreen() {
        // currentObject must be an AjusteContribuicaoPrevidenciaPisCofins; a null fails at
        // getIdentificador.
        AjusteContribuicaoPrevidenciaPisCofins vo = (AjusteContribuicaoPrevidenciaPisCofins) currentObject;
        txtIdentificador.setLong(vo.getIdentificador());
    }

    @Override
    public void screenToCurrentObject() {
        // When no object is loaded a new, empty one is created; otherwise the loaded object stays
        // current.
        AjusteContribuicaoPrevidenciaPisCofins vo = currentObject != null ? (AjusteContribuicaoPrevidenciaPisCofins) currentObject : new AjusteContribuicaoPrevidenciaPisCofins();
        currentObject = vo;
    }

    public SpedPisCofinsFrame getSpedPisCofinsFrame() {
        return spedPisCofinsFrame;
    }

    public void setSpedPisCofinsFrame(SpedPisCofinsFrame spedPisCofinsFrame) {
        this.spedPisCofinsFrame = spedPisCofinsFrame;
    }
}
