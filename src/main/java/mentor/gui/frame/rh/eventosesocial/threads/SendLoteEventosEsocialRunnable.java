/*
 * Sends one eSocial event batch as a background task. The batch XML is first checked through
 * ServiceEsocial and then sent with the stored eSocial options and certificate settings. After the
 * send, the batch is checked for a send protocol: if there is none, its description is shown; if
 * there is one, a follow-up query task is registered after a pause. The frame is then refreshed
 * with the returned batch. If the frame's checkbox is ticked, the employer is removed from the
 * test base, and a successful REGISTRO_3000 batch triggers an exclusion call for each successful
 * event. A failure at any stage is logged and shown in a dialog, and the run stops, so later
 * stages are skipped.
 */
package mentor.gui.frame.rh.eventosesocial.threads;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.constants.enums.esocial.EnumConstESocialStatus;
import com.touchcomp.basementor.model.vo.EsocEvento;
import com.touchcomp.basementor.model.vo.EsocLoteEventos;
import com.touchcomp.basementor.model.vo.OpcoesESocial;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.assinaturaxml.ExceptionAssinaturaXML;
import com.touchcomp.basementorexceptions.exceptions.impl.axis.ExceptionAxis;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;
import com.touchcomp.basementorexceptions.exceptions.impl.esocial.ExceptionEsocial;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.jaxb.ExceptionJaxb;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionInvalidXML;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.interfaces.ServiceEsocial;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.rh.eventosesocial.LoteEventosEsocialErrorDialog;
import mentor.gui.frame.rh.eventosesocial.LoteEventosEsocialFrame;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class SendLoteEventosEsocialRunnable extends MentorRunnable {

    private EsocLoteEventos loteEventos;
    private LoteEventosEsocialFrame pnlLoteEventos;
    private static final TLogger logger = TLogger.get(SendLoteEventosEsocialRunnable.class);
    /**
     * These options are used only for validation; the send itself reads the options held in
     * StaticObjects.
     */
    private OpcoesESocial opcoes;

    public SendLoteEventosEsocialRunnable(EsocLoteEventos lote, LoteEventosEsocialFrame pnlLoteEventos, OpcoesESocial op) {
        // The task name joins the class name with the batch identifier, so each batch gets its own
        // name; the second argument is the readable label.
        super(SendLoteEventosEsocialRunnable.class.getCanonicalName() + lote.getIdentificador(), "Enviando lote Esocial " + lote.getIdentificador());
        this.loteEventos = lote;
        this.pnlLoteEventos = pnlLoteEventos;
        this.opcoes = op;
    }

    @Override
    public void run() {

        ServiceEsocial serviceEsocial = (ServiceEsocial) ConfApplicationContext.getBean(ServiceEsocial.class);

        try {

            // Validation runs before any send. An invalid XML opens a dedicated dialog listing the
            // problems for this batch, and the return means nothing is sent.
            serviceEsocial.validarXMLLoteEventos(loteEventos, opcoes);

        } catch (ExceptionInvalidXML ex) {

            LoteEventosEsocialErrorDialog.show(ex, loteEventos);
            return;

        } catch (ExceptionEsocial | ExceptionJaxb | ExceptionIO | ExceptionJDom e) {

            logger.error(e.getClass(), e);
            DialogsHelper.showInfo(((ExceptionBase)e).getMessage());
            return;

        } catch (Exception ex) {
            
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
            return;
            
        }

        try {

            // The service returns the updated batch, which replaces the field. The protocol number
            // and status codes read below come from this response, not from the batch as it was
            // built.
            loteEventos = serviceEsocial.sendLoteEventosEsocial(loteEventos, StaticObjects.getOpcoesESocial(), StaticObjects.getConfiguracoesCertificado());

        } catch (ExceptionJDom | ExceptionEsocial | ExceptionJaxb | ExceptionCertificado | ExceptionAssinaturaXML | ExceptionIO | ExceptionAxis e) {

            logger.error(e.getClass(), e);
            DialogsHelper.showError(((ExceptionBase)e).getMessage());
            return;

        } catch (Exception ex) {

            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo(ex.getMessage());
            return;

        }

        // The query step runs before the screen refresh. When a protocol exists it sleeps ten
        // seconds on this thread, so the refresh waits that long.
        consultarLoteEventos(loteEventos);
        pnlLoteEventos.setCurrentObject(loteEventos);
        pnlLoteEventos.callCurrentObjectToScreen();

        // A failure while removing the test base returns early, which also skips the REGISTRO_3000
        // exclusion loop below.
        if(pnlLoteEventos.getChkExcluirBaseTeste().isSelected()) {

            try {

                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("empresa",StaticObjects.getLogedEmpresa());
                CoreServiceFactory.getServiceESocialAux().execute(request,"excluirBaseTesteESocial");
                DialogsHelper.showInfo("Empregador foi Removido da Produção Restrita");

            } catch (ExceptionService ex) {

                logger.error(ex.getClass(), ex);
                DialogsHelper.showInfo(ex.getMessage());
                return;

            }
        }
        // Both the batch type and the batch send status must match. Inside the loop, only events
        // whose own status is success get an exclusion request, and the first failing request
        // stops the remaining events.
        if (loteEventos.getTipoEvento().getIdentificador().equals(ConstantsESocial.REGISTRO_3000) && loteEventos.getCodStatusEnvio().equals(EnumConstESocialStatus.STATUS_SUCESSO.getValue())) {
            for(EsocEvento esoc : loteEventos.getEventos()) {
                if (esoc.getStatus().equals(EnumConstESocialStatus.STATUS_SUCESSO.getValue())) {
                    try {
                        CoreRequestContext request = new CoreRequestContext();
                        request.setAttribute("evento", esoc);
                        CoreServiceFactory.getServiceESocialAux().execute(request, "exclusaoEventosEsocial");
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showInfo(ex.getMessage());
                        return;
                    }
                }
            }
        }
    }

    /**
     * A null or empty protocol number means there is nothing to query, so only the send
     * description is shown. Otherwise the query task is started after a fixed ten-second wait, and
     * an interruption of that wait is ignored.
     */
    private void consultarLoteEventos(EsocLoteEventos loteEventos) {
        if (loteEventos.getNumeroProtEnvio() == null || loteEventos.getNumeroProtEnvio().length() == 0) {
            DialogsHelper.showBigInfo("Status da consulta  do lote:" + "\n\n" + loteEventos.getDescricaoEnvio());
        } else {
            try {
                Thread.sleep(10000);
            } catch (InterruptedException ignored) {
            }
            SendConsultaLoteEventosEsocialRunnable consulta = new SendConsultaLoteEventosEsocialRunnable(loteEventos, pnlLoteEventos);
            MainFrame.getInstance().registerStartMentorRunnable(consulta);
        }
    }

}
