/*
 * Loops over the lots in list order. For each lot it builds a fresh CoreRequestContext holding the
 * lot and codigoEmissao and runs enviarLoteEvento on the service from getServiceSefazManifestoCte.
 * The processed message of each answer is appended to one text. A lot whose call throws
 * ExceptionService is logged and reported in its own error dialog, and the loop goes on with the
 * next lot.
 */
package mentor.gui.frame.transportador.manifestocte.evento;

import com.touchcomp.basementor.model.vo.LoteEventoManifestoCte;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import manifestocteeletronico.services.ManifestoCteRecepcaoEventos;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Background task that sends lots of MDF-e events (cancellation, closing) to the tax authority,
 * one after the other, and shows the authority's messages at the end.
 */
public class SendLotesEventosManifestoCteRunnable extends MentorRunnable {

    private static final TLogger logger = TLogger.get(SendLotesEventosManifestoCteRunnable.class);

    private final List<LoteEventoManifestoCte> lotes;
    private final int codigoEmissao;

    public SendLotesEventosManifestoCteRunnable(List<LoteEventoManifestoCte> lotes, int codigoEmissao) {
        // MentorRunnable gets the canonical name of LoteEventoManifestoCteFrame and a label.
        super(LoteEventoManifestoCteFrame.class.getCanonicalName(), "Enviando lotes de eventos");
        this.lotes = lotes;
        this.codigoEmissao = codigoEmissao;
    }

    @Override
    public void run() {
        String msgRetorno = "";
        for (LoteEventoManifestoCte lote : lotes) {
            try {
                CoreRequestContext c = new CoreRequestContext();
                c.setAttribute("loteEvento", lote);
                c.setAttribute("codigoEmissao", codigoEmissao);
                ManifestoCteRecepcaoEventos.EncapsuledMessageRec e = (ManifestoCteRecepcaoEventos.EncapsuledMessageRec) ServiceFactory.getServiceSefazManifestoCte().execute(c, "enviarLoteEvento");
                // Two line breaks keep each lot's message apart in the final dialog.
                msgRetorno += e.getMsgProcessada() + "\n\n";
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
        // No info dialog appears when every lot failed or all the messages are blank.
        if (!msgRetorno.trim().isEmpty()) {
            DialogsHelper.showBigInfo(msgRetorno);
        }
    }
}
