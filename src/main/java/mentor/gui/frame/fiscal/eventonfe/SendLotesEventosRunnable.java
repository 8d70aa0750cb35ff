/*
 * run packs the lot, emission code, logged company, user, the lot's NF-e version and the
 * certificate settings into a CoreRequestContext. It hands them to the service's enviarLoteEventos
 * operation. The processed message in the returned AuxRetornoSefaz is shown in a large info
 * dialog, while an ExceptionService is logged and its message shown as an error.
 */
package mentor.gui.frame.fiscal.eventonfe;

import com.touchcomp.basementor.model.vo.LoteEventosNFe;
import com.touchcomp.basementorlogger.TLogger;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import nfe.model.AuxRetornoSefaz;

/**
 * Background task that sends a lot of NF-e events (cancellation, correction letter...) to the tax
 * authority and shows the authority's message at the end.
 */
public class SendLotesEventosRunnable extends MentorRunnable {

    private static final TLogger logger = TLogger.get(SendLotesEventosRunnable.class);

    private final LoteEventosNFe lote;
    private final int codigoEmissao;

    public SendLotesEventosRunnable(LoteEventosNFe lote, int codigoEmissao) {
        // The task name joins the class name with the lot identifier, so tasks for two different
        // lots get different names.
        super(SendLotesEventosRunnable.class.getCanonicalName() + lote.getIdentificador(), "Enviando lote de eventos " + lote.getIdentificador());
        this.lote = lote;
        this.codigoEmissao = codigoEmissao;
    }

    @Override
    public void run() {
        try {
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("loteEventos", lote);
            // The attribute names here are the keys the enviarLoteEventos operation reads from the
            // context, so renaming one breaks the call.
            c.setAttribute("codigoEmissao", codigoEmissao);
            c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            c.setAttribute("usuario", StaticObjects.getUsuario());
            // The NF-e version is taken from the lot itself, not from the logged company.
            c.setAttribute("versaoNFe", lote.getVersaoNFe());
            c.setAttribute("configCertificado", StaticObjects.getConfiguracoesCertificado());
            // The result is cast to AuxRetornoSefaz, and its getMsgProcessada text is what the
            // user sees.
            AuxRetornoSefaz retorno = (AuxRetornoSefaz) ServiceFactory.getServiceSefazNFe().execute(c, "enviarLoteEventos");
            DialogsHelper.showBigInfo(retorno.getMsgProcessada());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
