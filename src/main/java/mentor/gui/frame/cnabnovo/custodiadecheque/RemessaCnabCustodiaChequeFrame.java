package mentor.gui.frame.cnabnovo.custodiadecheque;

import com.touchcomp.basementor.model.vo.BorderoChequesTerceiros;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

/**
 * Screen of the CNAB remittance of cheques sent to custody; the cheque bordero screen opens it on
 * a bordero.
 */
public class RemessaCnabCustodiaChequeFrame extends BasePanel {

    private BorderoChequesTerceiros borderoChequesTerceiros;

    public void preencherPnlBorderoChequesTerceirosCobranca(BorderoChequesTerceiros bordero) {
        this.borderoChequesTerceiros = bordero;
    }

    /**
     * Tells the user when the bordero has no cheque to send.
     */
    public void validarBorderoChequesTerceirosCobranca(BorderoChequesTerceiros bordero) {
        if (bordero.getChequesTerceirosMovBancarios() == null || bordero.getChequesTerceirosMovBancarios().isEmpty()) {
            DialogsHelper.showError("O borderô não possui cheques para a remessa.");
        }
    }
}
