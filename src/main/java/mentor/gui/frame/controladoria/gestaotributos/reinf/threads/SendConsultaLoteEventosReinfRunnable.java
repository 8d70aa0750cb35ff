/*
 * Queries the status of a previously sent EFD-Reinf lot through the ServiceReinf bean, then pushes
 * the returned lot onto the lot screen. On success, the screen is refreshed and the lot's send
 * description is shown. On failure, the error is logged and shown, and the screen keeps the lot it
 * already had.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.threads;

import com.touchcomp.basementor.model.vo.ReinfLoteEventos;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.interfaces.ServiceReinf;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.controladoria.gestaotributos.reinf.LoteEventosREINFFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.StaticObjects;

/**
 * Asks the EFD-Reinf service, in the background, for the result of a lot already sent, then shows
 * the lot with its status.
 */
public class SendConsultaLoteEventosReinfRunnable extends MentorRunnable {

    private static final TLogger logger = TLogger.get(SendConsultaLoteEventosReinfRunnable.class);
    private ReinfLoteEventos loteEventos;
    private final LoteEventosREINFFrame pnlLoteEventos;

    public SendConsultaLoteEventosReinfRunnable(ReinfLoteEventos lote, LoteEventosREINFFrame pnlLoteEventos) {
        // The task id joins the class name with the lot identifier, so lot 15 gets an id ending in
        // "Runnable15" and each lot's query has its own id. The second text names the lot being
        // queried.
        super(SendConsultaLoteEventosReinfRunnable.class.getCanonicalName() + lote.getIdentificador(), "Consultando lote Reinf " + lote.getIdentificador());
        this.loteEventos = lote;
        this.pnlLoteEventos = pnlLoteEventos;
    }

    @Override
    public void run() {
        ServiceReinf serviceReinf = ConfApplicationContext.getBean(ServiceReinf.class);
        try {
            // The lot returned by the service replaces the field, so the screen receives the
            // updated lot, not the one passed in.
            loteEventos = serviceReinf.consultarLoteEventos(loteEventos, StaticObjects.getReinfR1000());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            return;
        }
        pnlLoteEventos.setCurrentObject(loteEventos);
        pnlLoteEventos.callCurrentObjectToScreen();
        DialogsHelper.showBigInfo("Status da consulta  do lote:\n\n" + loteEventos.getDescricaoEnvio());
    }
}
