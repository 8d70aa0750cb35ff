package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra;

import com.touchcomp.basementor.model.vo.CotacaoCompra;

import mentor.gui.dialogs.DialogsHelper;

/**
 * Sends the quotation's model spreadsheets to its suppliers by e-mail. No e-mail service is available to this program, so it
 * answers that sending is not available.
 */
public class SendEmailCotacaoCompraModeloDialog {

    public static void showDialog(CotacaoCompra cotacaoCompra) {
        DialogsHelper.showInfo("Envio de e-mail não disponível. A cotação " + cotacaoCompra.getIdentificador()
                + " não foi enviada aos fornecedores.");
    }
}
