/*
 * Sends one REINF event lot in the background, then shows its status and applies a follow-up for
 * the lot's event type. The run method calls the REINF service and replaces the stored lot with
 * the one returned, so every later step reads the returned lot's status. For R-2099 lots a
 * separate consultation task is started between two ten-second waits; other types only show the
 * send status. After the frame is refreshed, at most one follow-up runs: purging
 * restricted-production pre-events, closing R-2099 periods, or reopening them for R-2098.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.threads;

import com.touchcomp.basementor.model.vo.R1000;
import com.touchcomp.basementor.model.vo.ReinfEvento;
import com.touchcomp.basementor.model.vo.ReinfLoteEventos;
import com.touchcomp.basementor.model.vo.ReinfPreEvento;
import com.touchcomp.basementor.model.vo.ReinfR2099;
import com.touchcomp.basementorexceptions.exceptions.impl.assinaturaxml.ExceptionAssinaturaXML;
import com.touchcomp.basementorexceptions.exceptions.impl.axis.ExceptionAxis;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.jaxb.ExceptionJaxb;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;
import com.touchcomp.basementorexceptions.exceptions.impl.reinf.ExceptionReinf;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.reinfr2099.ServiceReinfR2099Impl;
import com.touchcomp.basementorservice.service.interfaces.ServiceReinf;
import com.touchcomp.basementorservice.service.interfaces.ServiceReinfPreEvento;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;

import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.controladoria.gestaotributos.reinf.LoteEventosREINFFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.StaticObjects;

public class SendLoteEventosReinfRunnable extends MentorRunnable {

    private ReinfLoteEventos loteEventos;
    private LoteEventosREINFFrame pnlLoteEventos;
    private static final TLogger logger = TLogger.get(SendLoteEventosReinfRunnable.class);
    private R1000 opcoes;

    public SendLoteEventosReinfRunnable(ReinfLoteEventos lote, LoteEventosREINFFrame pnlLoteEventos, R1000 op) {
        // The task key joins the canonical class name and the lot identifier, so each lot gets its
        // own key; the second text is the label shown for the running task.
        super(SendLoteEventosReinfRunnable.class.getCanonicalName() + lote.getIdentificador(), "Enviando lote Reinf " + lote.getIdentificador());
        this.loteEventos = lote;
        this.pnlLoteEventos = pnlLoteEventos;
        this.opcoes = op;
    }

    @Override
    public void run() {
        ServiceReinf serviceReinf = (ServiceReinf) ConfApplicationContext.getBean(ServiceReinf.class);
        try {
            loteEventos = serviceReinf.sendLoteEventosEsocial(loteEventos, StaticObjects.getReinfR1000());
        } catch (ExceptionJDom | ExceptionReinf | ExceptionJaxb | ExceptionCertificado | ExceptionAssinaturaXML | ExceptionIO | ExceptionAxis e) {
            // Known send failures show an error and stop the task before any follow-up.
            logger.error(e.getClass(), e);
            DialogsHelper.showError(e.getMessage());
            return;
        } catch (Exception ex) {
            // Any other failure is logged and shown as an information dialog, and the task ends
            // here too, so the frame and the stored records stay unchanged.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
            return;
        }
        // Runs before the frame refresh, so for an R-2099 lot this thread waits about twenty
        // seconds before the screen shows the returned lot.
        consultarLoteEventos(loteEventos);
        pnlLoteEventos.setCurrentObject(loteEventos);
        pnlLoteEventos.callCurrentObjectToScreen();
        /*Exclui os pré-eventos de produção restrita quando o lote pede a exclusão da base de teste*/
        if ((loteEventos.getExcluirBaseTeste().equals((short) 1))
                && (loteEventos.getCodStatusEnvio().equals(0L))) {
            // Reached only when the lot asks to clear the test base and its send status code is 0;
            // pre-events are looked up by the company's group and the lot's environment and
            // deleted together.
            ServiceReinfPreEvento serviceReinfPreEvento = (ServiceReinfPreEvento) ConfApplicationContext.getBean(ServiceReinfPreEvento.class);
            List<ReinfPreEvento> lista = serviceReinfPreEvento.findTodosEventosProducaoRestrita(loteEventos.getEmpresa().getGrupoEmpresa(), loteEventos.getIdentificacaoAmbiente());
            serviceReinfPreEvento.deleteCollection(lista);
        } else if ((loteEventos.getTipoEvento().getCodigo().equals("R-2099"))
                && (loteEventos.getCodStatusEnvio().equals(0L))) {
            // The branches are chained with else, so an R-2099 lot that also asks to clear the
            // test base skips this period closing.
            ServiceReinfR2099Impl serviceReinfR99 = (ServiceReinfR2099Impl) Context.get(ServiceReinfR2099Impl.class);
            for (ReinfEvento evento : loteEventos.getEventos()) {
                // Only events whose own status is 0 are handled: with three events where one has
                // status 5, two R2099 records get periodoFechado 1 and are saved.
                if (evento.getStatus().equals(0L)) {
                    ReinfR2099 r = evento.getPreEvento().getR2099();
                    r.setPeriodoFechado((short) 1);
                    serviceReinfR99.saveOrUpdate(r);
                }
            }
        } else if ((loteEventos.getTipoEvento().getCodigo().equals("R-2098"))
                && (loteEventos.getCodStatusEnvio().equals(0L))) {
            ServiceReinfR2099Impl serviceReinfR99 = (ServiceReinfR2099Impl) Context.get(ServiceReinfR2099Impl.class);
            for (ReinfEvento evento : loteEventos.getEventos()) {
                if (evento.getStatus().equals(0L)) {
                    ReinfR2099 r = evento.getPreEvento().getR2099();
                    // The R-2098 branch sets periodoFechado back to 0 on the R2099 records of
                    // events with status 0.
                    r.setPeriodoFechado((short) 0);
                    serviceReinfR99.saveOrUpdate(r);
                }
            }
            if (loteEventos != null) {
                DialogsHelper.showBigInfo(loteEventos.getDescricaoEnvio());
            }
        }
    }

    /**
     * For R-2099 it sleeps ten seconds, registers the consultation task through the main frame,
     * then sleeps ten more; an interrupt during either sleep is ignored and the flow continues.
     */
    private void consultarLoteEventos(ReinfLoteEventos loteEventos) {
        if (!loteEventos.getTipoEvento().getCodigo().equals("R-2099")) {
            DialogsHelper.showBigInfo("Status da consulta  do lote:\n\n" + loteEventos.getDescricaoEnvio());
        } else {
            if (loteEventos.getTipoEvento().getCodigo().equals("R-2099")) {
                try {
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                }
            }
            SendConsultaLoteEventosReinfRunnable consulta = new SendConsultaLoteEventosReinfRunnable(loteEventos, pnlLoteEventos);
            MainFrame.getInstance().registerStartMentorRunnable(consulta);
            try {
                Thread.sleep(10000);
            } catch (InterruptedException e) {
            }
        }
    }
}
