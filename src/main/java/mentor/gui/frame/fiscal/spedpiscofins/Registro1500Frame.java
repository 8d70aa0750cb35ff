/*
 * Shows one SpedPisCofinsControleCreditoCofins record as twelve labelled fields and copies them
 * back. The fields are built by addCampo in field initializers, which run after RegistroSubPanel's
 * constructor has laid out the toolbar, so their declaration order fixes the rows from 1 downward.
 * currentObjectToScreen reads the object into the fields. screenToCurrentObject writes the fields
 * into the same object, or into a new one when currentObject is null, and stores it back in
 * currentObject.
 */
package mentor.gui.frame.fiscal.spedpiscofins;

import com.touchcomp.basementor.model.vo.SpedPisCofinsControleCreditoCofins;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;

/**
 * Register 1500: control of the COFINS credits of earlier periods.
 */
public class Registro1500Frame extends RegistroSubPanel {

    /**
     * Parent frame, kept only through the setter and returned by the getter.
     */
    private SpedPisCofinsFrame spedPisCofinsFrame;
    /**
     * This is row 1, and each later declaration takes the next row, ending with txtSaldoCredFim in
     * row 12; reordering declarations reorders the screen.
     */
    private final ContatoTextField txtPeriodoApuracaoCredito = addCampo("Período Apuração Crédito", new ContatoTextField());
    private final ContatoTextField txtOrigemCredito = addCampo("Origem Crédito", new ContatoTextField());
    private final ContatoTextField txtCodigoCredito = addCampo("Código Crédito", new ContatoTextField());
    private final ContatoDoubleTextField txtValorCreditoApurado = addCampo("Valor Crédito Apurado", new ContatoDoubleTextField());
    private final ContatoDoubleTextField txtValorCredExtApu = addCampo("Valor Crédito Extemporâneo", new ContatoDoubleTextField());
    private final ContatoDoubleTextField txtValorTotalCredApu = addCampo("Valor Total Crédito Apurado", new ContatoDoubleTextField());
    private final ContatoDoubleTextField txtValorCredDescPaAnt = addCampo("Valor Crédito Descontado Per. Anteriores", new ContatoDoubleTextField());
    private final ContatoDoubleTextField txtValorCredDescEfd = addCampo("Valor Crédito Descontado na EFD", new ContatoDoubleTextField());
    private final ContatoDoubleTextField txtValorCredTrans = addCampo("Valor Crédito Transferido", new ContatoDoubleTextField());
    private final ContatoDoubleTextField txtValorCredOut = addCampo("Valor Crédito Outras Formas", new ContatoDoubleTextField());
    private final ContatoDoubleTextField txtSaldoCredDispEfd = addCampo("Saldo Crédito Disponível na EFD", new ContatoDoubleTextField());
    private final ContatoDoubleTextField txtSaldoCredFim = addCampo("Saldo Crédito Final", new ContatoDoubleTextField());

    @Override
    public void currentObjectToScreen() {
        // Requires currentObject to be a SpedPisCofinsControleCreditoCofins. There is no null or
        // type check, so a null fails at the first getter and another type fails at the cast.
        SpedPisCofinsControleCreditoCofins vo = (SpedPisCofinsControleCreditoCofins) currentObject;
        txtPeriodoApuracaoCredito.setText(vo.getPeriodoApuracaoCredito());
        txtOrigemCredito.setText(vo.getOrigemCredito());
        txtCodigoCredito.setText(vo.getCodigoCredito());
        // The nine remaining values are doubles set through setDouble; only period, origin and
        // code are text.
        txtValorCreditoApurado.setDouble(vo.getValorCreditoApurado());
        txtValorCredExtApu.setDouble(vo.getValorCredExtApu());
        txtValorTotalCredApu.setDouble(vo.getValorTotalCredApu());
        txtValorCredDescPaAnt.setDouble(vo.getValorCredDescPaAnt());
        txtValorCredDescEfd.setDouble(vo.getValorCredDescEfd());
        txtValorCredTrans.setDouble(vo.getValorCredTrans());
        txtValorCredOut.setDouble(vo.getValorCredOut());
        txtSaldoCredDispEfd.setDouble(vo.getSaldoCredDispEfd());
        txtSaldoCredFim.setDouble(vo.getSaldoCredFim());
    }

    @Override
    public void screenToCurrentObject() {
        // Reusing the current instance keeps edits on the object the panel was loaded with. A null
        // currentObject gets a new SpedPisCofinsControleCreditoCofins, so a blank panel still
        // produces a record.
        SpedPisCofinsControleCreditoCofins vo = currentObject != null ? (SpedPisCofinsControleCreditoCofins) currentObject : new SpedPisCofinsControleCreditoCofins();
        // All twelve setters run on every call, so the object mirrors the screen, untouched fields
        // included.
        vo.setPeriodoApuracaoCredito(txtPeriodoApuracaoCredito.getText());
        vo.setOrigemCredito(txtOrigemCredito.getText());
        vo.setCodigoCredito(txtCodigoCredito.getText());
        vo.setValorCreditoApurado(txtValorCreditoApurado.getDouble());
        vo.setValorCredExtApu(txtValorCredExtApu.getDouble());
        vo.setValorTotalCredApu(txtValorTotalCredApu.getDouble());
        vo.setValorCredDescPaAnt(txtValorCredDescPaAnt.getDouble());
        vo.setValorCredDescEfd(txtValorCredDescEfd.getDouble());
        vo.setValorCredTrans(txtValorCredTrans.getDouble());
        vo.setValorCredOut(txtValorCredOut.getDouble());
        vo.setSaldoCredDispEfd(txtSaldoCredDispEfd.getDouble());
        vo.setSaldoCredFim(txtSaldoCredFim.getDouble());
        // Needed so a newly created object becomes the panel's current object; when the object
        // already existed this re-stores the same reference.
        currentObject = vo;
    }

    public SpedPisCofinsFrame getSpedPisCofinsFrame() {
        return spedPisCofinsFrame;
    }

    public void setSpedPisCofinsFrame(SpedPisCofinsFrame spedPisCofinsFrame) {
        this.spedPisCofinsFrame = spedPisCofinsFrame;
    }
}
