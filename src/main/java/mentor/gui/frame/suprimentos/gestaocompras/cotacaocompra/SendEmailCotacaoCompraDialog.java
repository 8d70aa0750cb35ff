/*
 * Asks the user for an e-mail server and then an e-mail model, each chosen from all the records
 * stored for it, and passes both to a quotation service operation together with the quotation and
 * an optional spreadsheet model. Each step stops with an info message if its list is empty or the
 * user cancels, so the service runs only once both choices are made. Servers come from
 * CoreDAOFactory and e-mail models from DAOFactory. The count the service returns is shown to the
 * user; an ExceptionService from any step is logged and its message shown.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra;

import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelCotCompra;
import com.touchcomp.basementor.model.vo.CotacaoCompra;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * Sends the quotation's spreadsheets to its suppliers by e-mail, one message a supplier with its
 * spreadsheet, through the e-mail server and with the e-mail model that the user picks.
 */
public class SendEmailCotacaoCompraDialog {

    private static final TLogger logger = TLogger.get(SendEmailCotacaoCompraDialog.class);

    /**
     * Entry point with no spreadsheet model: enviar gets null, and that null is stored as
     * modeloPlanilha in the request.
     */
    public static void showDialog(CotacaoCompra cotacaoCompra) {
        enviar(cotacaoCompra, null);
    }

    /**
     * Package-private so that SendEmailCotacaoCompraModeloDialog can pass the spreadsheet model
     * its user picked; a null modeloPlanilha goes into the request as is.
     */
    static void enviar(CotacaoCompra cotacaoCompra, ConfPlanilhaExcelCotCompra modeloPlanilha) {
        try {
            List servidores = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOServidorEmail());
            if (servidores.isEmpty()) {
                DialogsHelper.showInfo("Primeiro, cadastre um servidor de e-mail.");
                return;
            }
            Object servidor = DialogsHelper.showInputDialog("Selecione o servidor de e-mail.", "Cotação " + cotacaoCompra.getIdentificador(), servidores.toArray());
            if (servidor == null) {
                DialogsHelper.showInfo("Selecione um servidor de e-mail.");
                return;
            }
            List modelos = Service.simpleFindAll(DAOFactory.getInstance().getDAOModeloEmail());
            if (modelos.isEmpty()) {
                DialogsHelper.showInfo("Primeiro, cadastre um modelo de e-mail.");
                return;
            }
            Object modelo = DialogsHelper.showInputDialog("Selecione o modelo de e-mail.", "Cotação " + cotacaoCompra.getIdentificador(), modelos.toArray());
            if (modelo == null) {
                DialogsHelper.showInfo("Selecione um modelo de e-mail.");
                return;
            }
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("cotacaoCompra", cotacaoCompra);
            cq.setAttribute("servidorEmail", servidor);
            cq.setAttribute("modeloEmail", modelo);
            cq.setAttribute("modeloPlanilha", modeloPlanilha);
            // The attribute keys and the operation name are plain strings, so renaming one side
            // only is not caught at compile time. The returned count is shown as is: with
            // identifier 42 and a result of 3, the message reads "Cotação 42: 3 e-mail(s)
            // enviado(s) aos fornecedores."
            Object enviados = CoreServiceFactory.getServiceCotacaoCompra().execute(cq, "enviarPlanilhasCotacaoEmail");
            DialogsHelper.showInfo("Cotação " + cotacaoCompra.getIdentificador() + ": " + enviados + " e-mail(s) enviado(s) aos fornecedores.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
