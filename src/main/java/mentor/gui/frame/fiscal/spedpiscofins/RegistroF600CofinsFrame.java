/*
 * Edits one BaixaTituloSpedCofins: revenue code and CNPJ as text, and the nature-of-revenue and
 * declarant indicators as shorts. addCampo places the four fields in rows 1 to 4 in declaration
 * order. currentObjectToScreen fills them from currentObject. screenToCurrentObject writes them
 * into it, or into a new object when it is null, and keeps the result in currentObject.
 */
package mentor.gui.frame.fiscal.spedpiscofins;

import com.touchcomp.basementor.model.vo.BaixaTituloSpedCofins;

import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTextField;

/**
 * Register F600 (COFINS): contributions withheld at source, one per title settlement.
 */
public class RegistroF600CofinsFrame extends RegistroSubPanel {

    /**
     * Parent frame, stored and returned by the accessors.
     */
    private SpedPisCofinsFrame spedPisCofinsFrame;
    private final ContatoTextField txtCodRec = addCampo("Código Receita", new ContatoTextField());
    /**
     * The CNPJ is stored as typed; nothing here checks its length or digits.
     */
    private final ContatoTextField txtCnpj = addCampo("CNPJ", new ContatoTextField());
    private final ContatoShortTextField txtIndNatRec = addCampo("Ind. Natureza Receita", new ContatoShortTextField());
    private final ContatoShortTextField txtIndDec = addCampo("Ind. Declarante", new ContatoShortTextField());

    @Override
    public void currentObjectToScreen() {
        // Requires a BaixaTituloSpedCofins in currentObject; a null fails at getCodRec.
        BaixaTituloSpedCofins vo = (BaixaTituloSpedCofins) currentObject;
        txtCodRec.setText(vo.getCodRec());
        txtCnpj.setText(vo.getCnpj());
        txtIndNatRec.setShort(vo.getIndNatRec());
        txtIndDec.setShort(vo.getIndDec());
    }

    @Override
    public void screenToCurrentObject() {
        // Writes into the loaded instance so edits stay on it; a null currentObject yields a new
        // BaixaTituloSpedCofins instead.
        BaixaTituloSpedCofins vo = currentObject != null ? (BaixaTituloSpedCofins) currentObject : new BaixaTituloSpedCofins();
        vo.setCodRec(txtCodRec.getText());
        vo.setCnpj(txtCnpj.getText());
        vo.setIndNatRec(txtIndNatRec.getShort());
        vo.setIndDec(txtIndDec.getShort());
        // Makes a newly created object current; an existing one is stored again unchanged.
        currentObject = vo;
    }

    public SpedPisCofinsFrame getSpedPisCofinsFrame() {
        return spedPisCofinsFrame;
    }

    public void setSpedPisCofinsFrame(SpedPisCofinsFrame spedPisCofinsFrame) {
        this.spedPisCofinsFrame = spedPisCofinsFrame;
    }
}
