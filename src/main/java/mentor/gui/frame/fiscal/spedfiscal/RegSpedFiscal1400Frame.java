package mentor.gui.frame.fiscal.spedfiscal;

import com.touchcomp.basementor.model.vo.SpedFiscalValorAgregado;

import contato.swing.ContatoLongTextField;

import mentor.gui.frame.fiscal.spedpiscofins.RegistroSubPanel;

/**
 * Register 1400: the value added by municipality, for the state's share of the ICMS.
 */
public class RegSpedFiscal1400Frame extends RegistroSubPanel {

    private final ContatoLongTextField txtIdentificador = addCampo("Identificador", new ContatoLongTextField());

    @Override
    public void currentObjectToScreen() {
        SpedFiscalValorAgregado vo = (SpedFiscalValorAgregado) currentObject;
        txtIdentificador.setLong(vo.getIdentificador());
    }

    @Override
    public void screenToCurrentObject() {
        SpedFiscalValorAgregado vo = currentObject != null ? (SpedFiscalValorAgregado) currentObject : new SpedFiscalValorAgregado();
        currentObject = vo;
    }
}
