/*
 * Background task that sends a CT-e billing batch and then shows the result. run picks a path by
 * the batch's CT-e version. For version 3.00 it makes two named calls on the CT-e service; any
 * other version sends each CT-e one at a time through EnvioCte400 and emails it. Both paths then
 * show the processed messages. They pass the batch back to the calling LoteFaturamentoCTeFrame
 * when that is the given component, and open a modal report dialog for printing the DACTE or
 * exporting the XML of the batch's CT-es.
 */
package mentor.gui.frame.transportador.lotefaturamentocte;

import com.touchcomp.basementor.constants.enums.cte.EnumConstCTeVersao;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;
import com.touchcomp.basementorclientwebservices.cte.cte400.enviocte400.model.EnvioCte;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.cte400.enviocte.EnvioCte400;

import cteapplication2.versao300.service.CteConsRetRecepcaoLote;
import cteapplication2.versao300.service.CteRecepcao;

import javax.swing.JComponent;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.transportador.cte.auxiliar.ExportarXMLCTeFrame;
import mentor.gui.frame.transportador.cte.impressao.ImpressaoDacteFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class SendLotesFatCTeRunnable extends MentorRunnable {

    private static final TLogger logger = TLogger.get(SendLotesFatCTeRunnable.class);

    private LoteFaturamentoCTe lote;
    private int codigoEmissao;
    public static final int ENVIAR_LOTE_NORMAL = 1;

    private JComponent comp;

    public static final int ENVIAR_LOTE_CONTIGENCIA = 2;

    public SendLotesFatCTeRunnable(LoteFaturamentoCTe lote, int codigoEmissao, JComponent comp) {
        // The task key joins the frame's class name with the batch identifier, so each batch gets
        // its own key; the second argument is a description naming the batch.
        super((LoteFaturamentoCTeFrame.class.getCanonicalName()) + lote.getIdentificador(), "Enviando lote " + lote.getIdentificador());
        this.lote = lote;
        this.codigoEmissao = codigoEmissao;
        this.comp = comp;
    }

    @Override
    public void run() {
        // Only ENVIAR_LOTE_NORMAL has a branch here; other codes fall to default and return
        // without doing anything.
        switch (codigoEmissao) {
            case ENVIAR_LOTE_NORMAL:
                if (lote.getVersaoCTe().getCodigo().equals(EnumConstCTeVersao.VERSAO_3_00.getCodigoStr())) {
                    emissaoNormalV300();
                } else {
                    emissaoNormalV400();
                }
                break;
            default:
                break;
        }
    }

    private void emissaoNormalV300() {
        try {

            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("lote", lote);

            // The send call returns a wrapper whose auxiliary object is the updated batch. That
            // batch replaces both the field and the context attribute, so the return query sees
            // the state left by sending.
            CteRecepcao.EncapsuledMessageRec e = (CteRecepcao.EncapsuledMessageRec) ServiceFactory.getCteService().execute(c, "consultarEnvioLoteV300");
            lote = (LoteFaturamentoCTe) e.getAuxiliar();

            c.setAttribute("lote", lote);
            CteConsRetRecepcaoLote.EncapsuledMessageRec e1 = (CteConsRetRecepcaoLote.EncapsuledMessageRec) ServiceFactory.getCteService().execute(c, "consultarRetLoteV300");

            DialogsHelper.showBigInfo(e1.getMsgProcessada());

            if ((comp != null) && (comp instanceof LoteFaturamentoCTeFrame)) {
                ((LoteFaturamentoCTeFrame) comp).setCurrentObject(lote);
                ((LoteFaturamentoCTeFrame) comp).callCurrentObjectToScreen();
            }

            // Calling setModal(true) before setVisible makes setVisible block this task until the
            // user closes the dialog.
            RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
            r.putPanel("Dacte", new ImpressaoDacteFrame(lote.getCtes()));
            r.putPanel("XML CTe", new ExportarXMLCTeFrame(lote.getCtes()));
            r.setSize(500, 400);
            r.setLocationRelativeTo(null);
            r.setModal(true);
            r.setVisible(true);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void emissaoNormalV400() {
        // Collects each CT-e's processed message, separated by a blank line, into one summary
        // shown after the loop.
        String mensagemProcessada = "";
        try {

            for (Cte cte : lote.getCtes()) {
                EnvioCte envioCte = new EnvioCte400().envioCte(StaticObjects.getOpcoesFaturamentoTransp(), cte, StaticObjects.getOpcoesImpostosEmp());

                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("cte", cte);
                // Email errors are caught for each CT-e, so a failed email shows an error but does
                // not stop the loop or lose that CT-e's send message.
                try {
                    ServiceFactory.getCteService().execute(r, "enviarEmailCTe");
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao enviar o email.");
                }

                mensagemProcessada += envioCte.getMensagemProcessada() + "\n\n";

            }

            DialogsHelper.showBigInfo(mensagemProcessada);

            // Unlike the 3.00 path, the batch object is not replaced here; the frame gets the same
            // instance whose CT-es were sent.
            if ((comp != null) && (comp instanceof LoteFaturamentoCTeFrame)) {
                ((LoteFaturamentoCTeFrame) comp).setCurrentObject(lote);
                ((LoteFaturamentoCTeFrame) comp).callCurrentObjectToScreen();
            }

            RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
            r.putPanel("Dacte", new ImpressaoDacteFrame(lote.getCtes()));
            r.putPanel("XML CTe", new ExportarXMLCTeFrame(lote.getCtes()));
            r.setSize(500, 400);
            r.setLocationRelativeTo(null);
            r.setModal(true);
            r.setVisible(true);

        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
