/*
 * Sends a list of billing lots for electronic cargo manifests to the tax-authority service one lot
 * at a time, then opens a window to print or export the manifests it got back. Each lot's emission
 * type chooses normal or contingency emission. Normal emission is further split, by a billing
 * option, into a send-then-query flow or a single synchronous call. Each path replaces the lot
 * with the one the service returns, shows it on the lot frame when one was given, and adds the
 * lot's first manifest to a shared list. Messages from the normal paths are gathered across lots
 * and shown once after the loop.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.lotefaturamentomanifestocte;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.TipoEmissaoManifestoCte;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import manifestocteeletronico.exception.ManifestoCteException;
import manifestocteeletronico.services.ManifestoCteRecepcao;
import manifestocteeletronico.services.ManifestoCteRecepcaoSinc;
import manifestocteeletronico.services.ManifestoCteRetRecepcaoLote;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.transportador.manifestocte.lotefaturamentomanifestocte.LoteFaturamentoManifestoCteFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios.ExportarXMLManifestoCteFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios.ImpressaoDamdfeFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class SendLotesFatManifestoCteRunnable extends MentorRunnable {

    private static final TLogger logger = TLogger.get(SendLotesFatManifestoCteRunnable.class);
    /**
     * Lots to send, processed in list order by run.
     */
    private List<LoteFaturamentoManifestoCte> lote;
    /**
     * May be null; every emission path then skips the screen update.
     */
    private LoteFaturamentoManifestoCteFrame loteFrame;
    public final static int ENVIAR_LOTE_NORMAL = 1;
    private JComponent comp;
    private int codigoEmissao;
    /**
     * Stays null until a normal emission returns a message. Each message is followed by a blank
     * line, so messages A and B from two lots give "A\n\nB\n\n".
     */
    private String msgRetorno;
    /**
     * Receives the first manifest of each lot emitted without a service error, and is handed to
     * the print window at the end.
     */
    private List<ManifestoCteEletronico> listManifesto = new ArrayList<ManifestoCteEletronico>();

    public SendLotesFatManifestoCteRunnable(List<LoteFaturamentoManifestoCte> lote, LoteFaturamentoManifestoCteFrame loteFrame) {
        super(LoteFaturamentoManifestoCteFrame.class.getCanonicalName(), "Enviando lote ");
        this.lote = lote;
        this.loteFrame = loteFrame;
    }

    @Override
    public void run() {
        try {
            // Service failures are caught inside each emission method, so one failing lot does not
            // stop the rest. Only an unsupported emission type escapes; it ends the loop and skips
            // the remaining lots, the message dialog and the print window.
            for (LoteFaturamentoManifestoCte l : lote) {
                processarLoteFat(l);
            }
            if (msgRetorno != null) {
                if (msgRetorno.trim().length() > 0) {//esse if foi feito para evitar que a string seja mostrada vazia ao usuário
                    DialogsHelper.showBigInfo(msgRetorno);
                }
            }

            // Runs even when no lot succeeded, so the window may receive an empty list.
            printManifesto(listManifesto);
        } catch (ManifestoCteException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * The emission type comes from the lot's emission period. Code 1 is normal, code 2 is
     * contingency, and any other code throws.
     */
    private void processarLoteFat(LoteFaturamentoManifestoCte l) throws ManifestoCteException {
        TipoEmissaoManifestoCte tipo = l.getPeriodoEmissao().getTipoEmissaoManifestoCTe();
        if (tipo.getCodigo() == 1) {
            //emissao normal
            emissaoNormal(l);
        } else if (tipo.getCodigo() == 2) {
            //emissao contigencia
            emissaoContigencia(l);
        } else {
            throw new ManifestoCteException("Tipo de emissao de Manifesto Cte n\u00e3o suportada.");
        }
    }

    /**
     * When the option equals the "no" value of the yes/no constant, converted to Short, the
     * asynchronous flow runs; any other value selects the synchronous one.
     */
    private void emissaoNormal(LoteFaturamentoManifestoCte l) {
        // verifica se eh faturamento assincron ou sincrono
        if (ToolMethods.isEquals(
                StaticObjects.getOpcoesFaturamentoManifestoCte().getTipoAssincronoSincrono(),
                Short.valueOf(EnumConstantsMentorSimNao.NAO.getValue()))) {
            emissaoNormalAssincrono(l);
        } else {
            emissaoNormalSincrono(l);
        }
    }

    private void emissaoNormalAssincrono(LoteFaturamentoManifestoCte l) {
        // assincrono
        try {
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("loteFaturamento", l);
            ManifestoCteRecepcao.EncapsuledMessageRec m = ((ManifestoCteRecepcao.EncapsuledMessageRec) ServiceFactory.getServiceSefazManifestoCte().execute(c, "faturarLoteFaturamentoNormal"));
            l = (LoteFaturamentoManifestoCte) m.getAuxiliar();
            // The query must carry the lot returned by the send call rather than the original, so
            // the context attribute is overwritten before the second call.
            c.setAttribute("loteFaturamento", l);
            // Pauses this worker for 1500 * 10 = 15000 ms, fifteen seconds, before asking for the
            // lot's processing result.
            Thread.sleep(1500 * 10);
            ManifestoCteRetRecepcaoLote.EncapsuledMessageRec ret = ((ManifestoCteRetRecepcaoLote.EncapsuledMessageRec) ServiceFactory.getServiceSefazManifestoCte().execute(c, "consultarLoteFaturamento"));
            // setar o novo lote no frame
            l = (LoteFaturamentoManifestoCte) ret.getAuxiliar();
            msgRetorno = (msgRetorno != null ? msgRetorno : "") + ret.getMsgProcesada() + "\n\n";
            if (loteFrame != null) {
                loteFrame.setCurrentObject(l);
                loteFrame.callCurrentObjectToScreen();
            }
            // Only the first manifest of the lot is collected; get(0) needs the returned lot to
            // hold at least one.
            listManifesto.add((ManifestoCteEletronico) l.getManifestoCte().get(0));
        } catch (InterruptedException ex) {
            // An interrupt during the wait lands here, so the user gets no query result for this
            // lot.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Envio/consulta interrompida.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Realiza o processo de emissao por meio sincrono.
     */
    private void emissaoNormalSincrono(LoteFaturamentoManifestoCte loteFaturamentoManifestoCte) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("loteFaturamento", loteFaturamentoManifestoCte);
            // One call both sends the lot and returns the processed lot with its message, with no
            // wait and no separate query.
            ManifestoCteRecepcaoSinc.EncapsuledMessageRec e = (ManifestoCteRecepcaoSinc.EncapsuledMessageRec) ServiceFactory.getServiceSefazManifestoCte().execute(r, "faturarMdfeSinc");
            msgRetorno = (msgRetorno != null ? msgRetorno : "") + e.getMsgProcessada() + "\n\n";
            // seta o lote no frame
            if (loteFrame != null) {
                loteFrame.setCurrentObject(e.getAuxiliar());
                loteFrame.callCurrentObjectToScreen();
            }
            listManifesto.add((ManifestoCteEletronico) ((LoteFaturamentoManifestoCte) e.getAuxiliar()).getManifestoCte().get(0));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Contingency emission makes a single call and appends no message, so it adds nothing to the
     * dialog shown in run.
     */
    private void emissaoContigencia(LoteFaturamentoManifestoCte l) {
        try {
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("loteFaturamento", l);
            ManifestoCteRecepcao.EncapsuledMessageRec e = (ManifestoCteRecepcao.EncapsuledMessageRec) ServiceFactory.getServiceSefazManifestoCte().execute(c, "faturarLoteFaturamentoContingencia");
            l = (LoteFaturamentoManifestoCte) e.getAuxiliar();
            c.setAttribute("loteFaturamento", l);
            // abre a tela com o novo lote
            if (loteFrame != null) {
                loteFrame.setCurrentObject(l);
                loteFrame.callCurrentObjectToScreen();
            }
            listManifesto.add((ManifestoCteEletronico) l.getManifestoCte().get(0));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Builds the report window with a DAMDFE print panel and an XML export panel over the same
     * list, and shows it modally after centring it on screen.
     */
    private void printManifesto(List<ManifestoCteEletronico> listaManifesto) {
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        r.putPanel("Damdfe", new ImpressaoDamdfeFrame(listaManifesto, Boolean.FALSE));
        r.putPanel("Exportar Arquivos", new ExportarXMLManifestoCteFrame(listaManifesto));
        r.setSize(500, 400);
        r.setLocationRelativeTo(null);
        r.setModal(true);
        r.setVisible(true);
    }
}
