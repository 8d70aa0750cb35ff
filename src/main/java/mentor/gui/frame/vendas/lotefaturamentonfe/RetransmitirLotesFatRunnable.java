/*
 * Runs a background task that sends an NF-e billing batch to the tax authority service and reports
 * the outcome. One billing call is made first. When the reply is not synchronous, the task waits
 * 15 seconds and then asks for the batch status, using the batch returned by the first call.
 * Afterwards it shows the authority's message, refreshes the batch frame if one was given, and
 * opens a report window for printing or exporting the batch's invoices.
 */
package mentor.gui.frame.vendas.lotefaturamentonfe;

import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementorlogger.TLogger;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.componentesestnota.ImpressaoDanfeFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.auxiliar.ExportarXMLNotaPropriaFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import nfe.model.AuxRetornoSefaz;

public class RetransmitirLotesFatRunnable extends MentorRunnable {

    private static final TLogger logger = TLogger.get(RetransmitirLotesFatRunnable.class);
    private LoteFaturamentoNFe lote;
    /**
     * Optional screen to refresh with the processed batch; left null by the one-argument
     * constructor.
     */
    private LoteFaturamentoNFeFrame loteFrame;

    public RetransmitirLotesFatRunnable(LoteFaturamentoNFe lote) {
        // The task key joins the frame class name, the batch id and "-cons", so batch 42 yields
        // ".../LoteFaturamentoNFeFrame42-cons"; the batch must not be null here.
        super(LoteFaturamentoNFeFrame.class.getCanonicalName() + lote.getIdentificador() + "-cons", "Consultando status do lote " + lote.getIdentificador());
        this.lote = lote;
    }

    public RetransmitirLotesFatRunnable(LoteFaturamentoNFe lote, LoteFaturamentoNFeFrame loteFrame) {
        super(LoteFaturamentoNFeFrame.class.getCanonicalName() + lote.getIdentificador() + "-cons", "Consultando status do lote " + lote.getIdentificador());
        this.lote = lote;
        this.loteFrame = loteFrame;
    }

    /**
     * Both panels receive the same invoice list, giving DANFE printing and XML export in one
     * window, centered on screen at 500x400.
     */
    private void printNotas(LoteFaturamentoNFe loteFaturamentoNFe) {
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        r.putPanel("Danfe", new ImpressaoDanfeFrame(loteFaturamentoNFe.getNotasFiscais()));
        r.putPanel("Exportar Arquivos", new ExportarXMLNotaPropriaFrame(loteFaturamentoNFe.getNotasFiscais()));
        r.setSize(500, 400);
        r.setLocationRelativeTo(null);
        r.setVisible(true);

    }

    @Override
    public void run() {
        try {
            // The context holds the batch plus the logged company, user, group, faturamento and
            // financial options and certificate settings the service needs.
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("loteFaturamento", lote);
            c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            c.setAttribute("usuario", StaticObjects.getUsuario());
            c.setAttribute("grupoUsuarios", StaticObjects.getGrupoUsuario());
            c.setAttribute("versaoNFe", lote.getVersaoNFe());
            c.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
            c.setAttribute("configCertificado", StaticObjects.getConfiguracoesCertificado());
            c.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
            AuxRetornoSefaz retorno = (AuxRetornoSefaz) ServiceFactory.getServiceSefazNFe().execute(c, "faturarLoteFaturamento");
            // The service returns the updated batch in the auxiliary field; later steps use this
            // instance, not the one passed in.
            lote = (LoteFaturamentoNFe) retorno.getAuxiliar();
            // Re-sets the attribute so the status query sends the batch as returned by the billing
            // call.
            c.setAttribute("loteFaturamento", lote);

            if (!retorno.getSincrono()) {
                // Fixed 15-second wait before the status query; an interrupt here skips the query,
                // the message, the refresh and printing.
                Thread.sleep(15000);
                retorno = (AuxRetornoSefaz) ServiceFactory.getServiceSefazNFe().execute(c, "consultarLoteFaturamento");
                lote = (LoteFaturamentoNFe) retorno.getAuxiliar();
            }
            DialogsHelper.showBigInfo(retorno.getMsgProcessada());
            if (loteFrame != null) {
                loteFrame.setCurrentObject(lote);
                loteFrame.callCurrentObjectToScreen();
            }
            // Printing opens after both the synchronous and the asynchronous path.
            printNotas(lote);
        } catch (InterruptedException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Envio/consulta interrompida.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
