/*
 * Edits one OperacoesRegimeCaixaSpedPisCofins, the cash-basis revenue line, through seven double
 * fields. addCampo places the fields in declaration order, from row 1 below the toolbar.
 * currentObjectToScreen copies the object's rates, revenue, bases and values into them.
 * screenToCurrentObject copies them back into the same object, or into a new one if none is set,
 * and stores it in currentObject.
 */
package mentor.gui.frame.fiscal.spedpiscofins;

import com.touchcomp.basementor.model.vo.OperacoesRegimeCaixaSpedPisCofins;

import contato.swing.ContatoDoubleTextField;

/**
 * Register F500: cash-basis revenue, consolidated by incidence, CFOP, document model and rates.
 */
public class RegistroF500Frame extends RegistroSubPanel {

    /**
     * Parent frame, set and read only through the accessors below.
     */
    private SpedPisCofinsFrame spedPisCofinsFrame;
    /**
     * Rows run in declaration order: PIS rate in row 1 down to the COFINS value in row 7.
     */
    private final ContatoDoubleTextField txtAliquotaPis = addCampo("Alíquota PIS", new ContatoDoubleTextField());
    private final ContatoDoubleTextField txtAliquotaCofins = addCampo("Alíquota COFINS", new ContatoDoubleTextField());
    private final ContatoDoubleTextField txtValorTotalReceita = addCampo("Valor Total Receita", new ContatoDoubleTextField());
    private final ContatoDoubleTextField txtValorBCPis = addCampo("Base Cálculo PIS", new ContatoDoubleTextField());
    private final ContatoDoubleTextField txtValorPis = addCampo("Valor PIS", new ContatoDoubleTextField());
    private final ContatoDoubleTextField txtValorBCCofins = addCampo("Base Cálculo COFINS", new ContatoDoubleTextField());
    private final ContatoDoubleTextField txtValorCofins = addCampo("Valor COFINS", new ContatoDoubleTextField());

    @Override
    public void currentObjectToScreen() {
        // currentObject must already hold an OperacoesRegimeCaixaSpedPisCofins; a null fails at
        // the first getter.
        OperacoesRegimeCaixaSpedPisCofins vo = (OperacoesRegimeCaixaSpedPisCofins) currentObject;
        txtAliquotaPis.setDouble(vo.getAliquotaPis());
        txtAliquotaCofins.setDouble(vo.getAliquotaCofins());
        txtValorTotalReceita.setDouble(vo.getValorTotalReceita());
        txtValorBCPis.setDouble(vo.getValorBCPis());
        txtValorPis.setDouble(vo.getValorPis());
        txtValorBCCofins.setDouble(vo.getValorBCCofins());
        txtValorCofins.setDouble(vo.getValorCofins());
    }

    @Override
    public void screenToCurrentObject() {
        // Nothing is derived here. The PIS value is stored as typed rather than computed from base
        // times rate, so the fields can disagree and the object will keep whatever the user
        // entered.
        OperacoesRegimeCaixaSpedPisCofins vo = currentObject != null ? (OperacoesRegimeCaixaSpedPisCofins) currentObject : new OperacoesRegimeCaixaSpedPisCofins();
        vo.setAliquotaPis(txtAliquotaPis.getDouble());
        vo.setAliquotaCofins(txtAliquotaCofins.getDouble());
        vo.setValorTotalReceita(txtValorTotalReceita.getDouble());
        vo.setValorBCPis(txtValorBCPis.getDouble());
        vo.setValorPis(txtValorPis.getDouble());
        vo.setValorBCCofins(txtValorBCCofins.getDouble());
        vo.setValorCofins(txtValorCofins.getDouble());
        // Makes a newly created object the current one; for an existing object it stores the same
        // reference.
        currentObject = vo;
    }

    public SpedPisCofinsFrame getSpedPisCofinsFrame() {
        return spedPisCofinsFrame;
    }

    public void setSpedPisCofinsFrame(SpedPisCofinsFrame spedPisCofinsFrame) {
        this.spedPisCofinsFrame = spedPisCofinsFrame;
    }
}
