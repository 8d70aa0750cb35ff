/*
 * Loads every stored spreadsheet configuration and asks the user to pick one. It then hands off to
 * SendEmailCotacaoCompraDialog.enviar, which runs the server and e-mail model choice and the
 * sending with that configuration. An empty list or a cancelled choice stops with an info message
 * before any e-mail step.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra;

import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelCotCompra;
import com.touchcomp.basementor.model.vo.CotacaoCompra;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Sends the quotation's spreadsheets, in the spreadsheet model that the user picks, to its
 * suppliers by e-mail, as SendEmailCotacaoCompraDialog does.
 */
public class SendEmailCotacaoCompraModeloDialog {

    private static final TLogger logger = TLogger.get(SendEmailCotacaoCompraModeloDialog.class);

    public static void showDialog(CotacaoCompra cotacaoCompra) {
        try {
            List modelos = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOConfPlanilhaExcelCotCompra());
            if (modelos.isEmpty()) {
                DialogsHelper.showInfo("Primeiro cadastre um modelo de planilha");
                return;
            }
            Object conf = DialogsHelper.showInputDialog("Selecione um modelo.", "Selecione um modelo.", modelos.toArray());
            if (conf == null) {
                DialogsHelper.showInfo("Selecione um modelo de planilha");
                return;
            }
            // The cast relies on the dialog returning one of the options it offered, which all
            // come from the configuration list. enviar catches its own ExceptionService, so the
            // catch below covers only the lookup above.
            SendEmailCotacaoCompraDialog.enviar(cotacaoCompra, (ConfPlanilhaExcelCotCompra) conf);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
