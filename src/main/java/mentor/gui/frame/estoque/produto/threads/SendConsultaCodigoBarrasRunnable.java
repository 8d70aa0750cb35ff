/*
 * Runs as a background task that looks up one barcode through the product service with the
 * configured certificate, then reconciles the product's NCM and CEST with the answer. When the
 * returned status matches the accepted code, the user is asked before each change, then the frame
 * receives the product, runs its confirm action and redraws the screen. Any other status is shown
 * with the barcode, status and reason. Certificate, XML, I/O, remote and service failures are
 * logged and shown as an error dialog instead of escaping run.
 */
package mentor.gui.frame.estoque.produto.threads;

import com.touchcomp.basementor.model.vo.Cest;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorclientwebservices.ccgconsgtin.model.TRetConsGTIN;
import com.touchcomp.basementorexceptions.exceptions.impl.certificado.ExceptionCertificado;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.jaxb.ExceptionJaxb;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.cest.ServiceCestImpl;
import com.touchcomp.basementorservice.service.impl.ncm.ServiceNcmImpl;
import com.touchcomp.basementorservice.service.impl.produto.ServiceProdutoImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.rmi.RemoteException;

import javax.xml.stream.XMLStreamException;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.produto.ProdutoFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;

public class SendConsultaCodigoBarrasRunnable extends MentorRunnable {

    private final TLogger logger = TLogger.get(SendConsultaCodigoBarrasRunnable.class);
    /**
     * The services are fetched from the shared context once, when the runnable is built, and
     * reused by run.
     */
    private final ServiceProdutoImpl serviceProdutoImpl = (ServiceProdutoImpl) Context.get(ServiceProdutoImpl.class);
    private final ServiceNcmImpl serviceNcmImpl = (ServiceNcmImpl) Context.get(ServiceNcmImpl.class);
    private final ServiceCestImpl serviceCestImpl = (ServiceCestImpl) Context.get(ServiceCestImpl.class);

    private final Produto produto;
    private final String codigoBarras;
    private final ProdutoFrame produtoFrame;

    public SendConsultaCodigoBarrasRunnable(Produto produto, String codigoBarras, ProdutoFrame produtoFrame) {
        // The task key joins the class name with the barcode, so each barcode gets its own key;
        // the second argument is the text shown for the task.
        super(SendConsultaCodigoBarrasRunnable.class.getCanonicalName() + codigoBarras,
                "Consultando lote Esocial " + produto.getIdentificador());
        this.produto = produto;
        this.codigoBarras = codigoBarras;
        this.produtoFrame = produtoFrame;
    }

    @Override
    public void run() {
        try {

            // A null or blank barcode makes run do nothing and show no dialog.
            if (ToolMethods.isStrWithData(codigoBarras)) {
                TRetConsGTIN tRetConsGTIN = serviceProdutoImpl.consultarCodigoBarras(codigoBarras, StaticObjects.getConfiguracoesCertificado());
                // Only this status leads to the update path; every other status goes to the info
                // dialog in the else branch.
                if (ToolMethods.isEquals(tRetConsGTIN.getCStat(), "9490")) {
                    // A product with no NCM yet is compared as having a null NCM code.
                    if (!ToolMethods.isEquals(tRetConsGTIN.getNCM(), produto.getNcm() != null ? produto.getNcm().getCodigo() : null)) {
                        // The NCM is replaced only when the question returns 0, and the new value
                        // is whatever getNcmPorCodigo returns for the returned code.
                        if (ToolMethods.isEquals(DialogsHelper.showQuestion("NCM cadastrado diferente da consulta, deseja atualizar o NCM?"), 0)) {
                            Ncm ncm = serviceNcmImpl.getNcmPorCodigo(tRetConsGTIN.getNCM());
                            produto.setNcm(ncm);
                        }
                    }
                    if (tRetConsGTIN.getCEST() != null && !tRetConsGTIN.getCEST().isEmpty()) {
                        // Despite its name, existeCest stays true unless one of the returned CEST
                        // codes equals the product's current one. For example, returned codes A
                        // and B against a product holding B set it to false, so no question is
                        // asked.
                        Boolean existeCest = true;
                        for (String cest : tRetConsGTIN.getCEST()) {
                            if (produto.getCest() != null && ToolMethods.isEquals(cest, produto.getCest().getCodigo())) {
                                existeCest = false;
                            }
                        }
                        if (existeCest && ToolMethods.isEquals(DialogsHelper.showQuestion("Cest cadastrado diferente da consulta, deseja atualizar o Cest?"), 0)) {
                            // When the update is accepted, the first returned CEST code is always
                            // the one used, even if several came back.
                            Cest cest = serviceCestImpl.getCestPorCodigo(tRetConsGTIN.getCEST().get(0));
                            produto.setCest(cest);
                        }
                    }
                    // This runs even if both questions were declined. The frame must hold the
                    // product before confirmAction, and the screen is redrawn from the current
                    // object only after that action has run.
                    produtoFrame.setCurrentObject(produto);
                    produtoFrame.confirmAction();
                    produtoFrame.callCurrentObjectToScreen();
                    // The service's reason text is shown after the save path, whatever the user
                    // answered to the questions.
                    DialogsHelper.showInfo(tRetConsGTIN.getXMotivo());
                } else {
                    DialogsHelper.showBigInfo("Código de Barras: " + tRetConsGTIN.getGTIN()
                            + "\nStatus: " + tRetConsGTIN.getCStat()
                            + "\nMotivo: " + tRetConsGTIN.getXMotivo()
                    );
                }
            }
        } catch (ExceptionCertificado | ExceptionJaxb | ExceptionIO | XMLStreamException | RemoteException | ExceptionService ex) {
            // Every listed failure ends here, so the frame is neither updated nor confirmed when
            // the query or a lookup throws.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
