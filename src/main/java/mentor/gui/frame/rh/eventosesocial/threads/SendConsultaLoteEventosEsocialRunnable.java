/*
 * Runs in the background to query the eSocial service for the return of a lot that was already
 * sent, then saves the updated lot. It then puts the saved lot back on the lot frame and shows the
 * lot's send description in a dialog. If the query or the save fails, the error is logged and
 * shown, and the frame is left untouched.
 */
package mentor.gui.frame.rh.eventosesocial.threads;

import com.touchcomp.basementor.model.vo.EsocLoteEventos;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.interfaces.ServiceEsocial;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.rh.eventosesocial.LoteEventosEsocialFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

/**
 * Queries the eSocial for the return of a sent lot, saves the lot with it and shows it on the
 * lot's screen.
 */
public class SendConsultaLoteEventosEsocialRunnable extends MentorRunnable {

    private static final TLogger logger = TLogger.get(SendConsultaLoteEventosEsocialRunnable.class);
    private EsocLoteEventos loteEventos;
    private final LoteEventosEsocialFrame pnlLoteEventos;

    public SendConsultaLoteEventosEsocialRunnable(EsocLoteEventos lote, LoteEventosEsocialFrame pnlLoteEventos) {
        // The task name joins the class name and the lot id, so each lot gets its own name; for
        // lot 42 it ends in "...SendConsultaLoteEventosEsocialRunnable42".
        super(SendConsultaLoteEventosEsocialRunnable.class.getCanonicalName() + lote.getIdentificador(), "Consultando lote Esocial " + lote.getIdentificador());
        this.loteEventos = lote;
        this.pnlLoteEventos = pnlLoteEventos;
    }

    @Override
    public void run() {
        ServiceEsocial serviceEsocial = ConfApplicationContext.getBean(ServiceEsocial.class);
        try {
            // The service returns the lot with the query result filled in, and it replaces the
            // field; the options and certificate come from the shared static configuration.
            loteEventos = serviceEsocial.consultarLoteEventosEsocial(loteEventos, StaticObjects.getOpcoesESocial(), StaticObjects.getConfiguracoesCertificado());
            // The saved instance replaces the field again, so the frame below gets the persisted
            // object rather than the unsaved one.
            loteEventos = (EsocLoteEventos) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOEsocLoteEventos(), loteEventos);
        } catch (ExceptionBase ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            // Returning here skips the screen update and the info dialog, so after a failure the
            // frame keeps showing the lot as it was.
            return;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            return;
        }
        // The object is set before callCurrentObjectToScreen so that the screen is filled from the
        // newly saved lot.
        pnlLoteEventos.setCurrentObject(loteEventos);
        pnlLoteEventos.callCurrentObjectToScreen();
        DialogsHelper.showBigInfo("Status da consulta do lote:" + "\n\n" + loteEventos.getDescricaoEnvio());
    }
}
