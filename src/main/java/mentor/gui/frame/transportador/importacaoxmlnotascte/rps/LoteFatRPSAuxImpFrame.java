/*
 * Wizard step that builds a new RPS batch from the transport documents passed in by the previous
 * step, and saves it when the wizard moves on. showPanel fills a LoteRps with the current date,
 * the logged-in company and the list stored under the "conhecimentos" key, then shows it on
 * screen. isValidNext reads the screen back into the object, then either validates it or, when the
 * RPS list is empty, drops it. closePanel then saves only when action is 1 and an object remains.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte.rps;

import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementorlogger.TLogger;

import contato.manage.ContatoManageComponents;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.nfeservico.LoteRpsFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.cte.LoteFatCteAuxImpFrame;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;

public class LoteFatRPSAuxImpFrame extends LoteRpsFrame implements WizardInterface {

    private static final TLogger logger = TLogger.get(LoteFatCteAuxImpFrame.class);

    @Override
    public void showPanel(HashMap parameters, int action) {
        try {
            clearScreen();
            ContatoManageComponents.manageComponentsState(this, 2, true, 0);

            List conhec = (List) parameters.get("conhecimentos");

            LoteRps l = new LoteRps();
            l.setDataEmissao(new Date());
            l.setDataCadastro(new Date());
            l.setEmpresa(StaticObjects.getLogedEmpresa());
            l.setRps(conhec);

            afterShow();
            setCurrentObject(l);
            currentObjectToScreen();

        } catch (FrameDependenceException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao buscar a Cidade da Prestação de Serviço!");
        }
    }

    @Override
    public HashMap closePanel(int action) {
        try {
            // Saving happens only for action 1 with a batch present; a null object means
            // isValidNext found no RPS, so the step passes without saving. Errors are shown to the
            // user, and closePanel still returns null.
            if (action == 1 && currentObject != null) {
                confirmAction();
                confirmBeforeAction();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar os RPS.");
        }

        return null;
    }

    @Override
    public boolean isValidNext() {
        screenToCurrentObject();
        LoteRps l = (LoteRps) currentObject;
        // An empty RPS list is not an error: the object is cleared so closePanel saves nothing,
        // and the wizard may still advance.
        if (l.getRps().isEmpty()) {
            currentObject = null;
            return true;
        }
        return isValidBeforeSave();
    }

    @Override
    public boolean isValidPrior() {
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Lote faturamento Cte";
    }

}
