/*
 * Runs as a named background task: it builds a request context with the lot, the logged company,
 * the user, the NF-e version and the certificate settings, calls the NF-e service's
 * consultarLoteFaturamento operation and shows the processed message it returns.
 */
package mentor.gui.frame.vendas.lotefaturamentonfe;

import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementorlogger.TLogger;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import nfe.model.AuxRetornoSefaz;

/**
 * Background task that queries the tax authority for the status of a sent invoicing lot and shows
 * its answer.
 */
public class ConsultLotesFatRunnable extends MentorRunnable {

    private static final TLogger logger = TLogger.get(ConsultLotesFatRunnable.class);
    private final LoteFaturamentoNFe lote;

    public ConsultLotesFatRunnable(LoteFaturamentoNFe lote) {
        // The task key joins the frame's class name, the lot id and a -cons suffix, so each lot
        // gets its own consultation key; for lot 15 the key ends in 15-cons.
        super(LoteFaturamentoNFeFrame.class.getCanonicalName() + lote.getIdentificador() + "-cons", "Consultando status do lote " + lote.getIdentificador());
        this.lote = lote;
    }

    @Override
    public void run() {
        try {
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("loteFaturamento", lote);
            c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            c.setAttribute("usuario", StaticObjects.getUsuario());
            c.setAttribute("versaoNFe", lote.getVersaoNFe());
            c.setAttribute("configCertificado", StaticObjects.getConfiguracoesCertificado());
            AuxRetornoSefaz retorno = (AuxRetornoSefaz) ServiceFactory.getServiceSefazNFe().execute(c, "consultarLoteFaturamento");
            DialogsHelper.showBigInfo(retorno.getMsgProcessada());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
