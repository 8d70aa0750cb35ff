/*
 * Wizard step that embeds a NotaFiscalPropriaFrame in a scroll pane so a NotaFiscalPropria handed
 * over by the wizard can be reviewed, adjusted and saved. In mode 1, showPanel loads the
 * "notaPropria" entry of the wizard data into the embedded frame and prepares it for item editing.
 * isValidNext and closePanel both first copy the screen back into the frame's current object, then
 * validate or confirm it. Every wizard call is delegated to the single embedded frame, and the
 * listener callbacks do nothing.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.devolucaonotapropria;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;
import contato.swing.wizard.WizardListener;

import java.awt.Component;
import java.util.HashMap;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame;

import mentorcore.exceptions.ExceptionService;

public class NotaFiscalPropriaDevolucaoFrame extends javax.swing.JPanel implements WizardInterface, AfterShow, WizardListener {

    /**
     * Created once in the constructor; every load, validation and save in this panel goes through
     * this frame's current object.
     */
    private NotaFiscalPropriaFrame pnlNotaFiscal;
    private static TLogger logger = TLogger.get(NotaFiscalPropriaDevolucaoFrame.class);

    public NotaFiscalPropriaDevolucaoFrame() {
        initComponents();
        // Built after initComponents because scrollNota must already exist to receive it as its
        // viewport view.
        pnlNotaFiscal = new NotaFiscalPropriaFrame();
        scrollNota.setViewportView(pnlNotaFiscal);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */

    private void initComponents() {

        scrollNota = new contato.swing.ContatoScrollPane();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // With fill BOTH and the only non-zero weights in the layout, the scroll pane takes all of
        // the panel's extra space; ipadx and ipady widen its minimum size by 77 pixels each.
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 77;
        gridBagConstraints.ipady = 77;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(scrollNota, gridBagConstraints);
    }

    //Variables declaration - do not modify
    private contato.swing.ContatoScrollPane scrollNota;

    @Override
    public void showPanel(HashMap dados, int modoShow) throws ContatoWizardException {
        // Only mode 1 loads the note, and failures are logged and shown, not propagated, so the
        // step still opens when loading fails.
        if (modoShow == 1) {
            try {
                NotaFiscalPropria nota = (NotaFiscalPropria) dados.get("notaPropria");
                pnlNotaFiscal.setCurrentObject(nota);
                // The object is pushed to the screen before totals and observations are derived
                // from it.
                pnlNotaFiscal.callCurrentObjectToScreen();
                pnlNotaFiscal.calcularTotalizadoresItens(nota.getItensNotaPropria());
                pnlNotaFiscal.atualizarObservacoes(true);
                pnlNotaFiscal.enableDisableDados(false);
                // Runs after enableDisableDados(false), so the item editing it enables is not
                // undone by that call.
                pnlNotaFiscal.habilitarEdicaoItens();
            } catch (Exception ex) {
                logger.error(ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    @Override
    public HashMap closePanel(int modoClose) throws ContatoWizardException {
        // screenToCurrentObject comes before confirmAction so unsaved screen edits are part of
        // what is confirmed; an ExceptionService is shown and rethrown so the wizard sees the
        // failure, while other exceptions pass through unchanged.
        if (modoClose == 1) {
            try {
                pnlNotaFiscal.screenToCurrentObject();
                pnlNotaFiscal.confirmAction();
                NotaFiscalPropria vo = (NotaFiscalPropria) pnlNotaFiscal.getCurrentObject();
                DialogsHelper.showInfo("Nota Fiscal salva com sucesso.\n Nr Nota: " + vo.getNumeroNota());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao salvar a nota fiscal.\n" + ex.getMessage());
                throw new ContatoWizardException("Erro ao salvar a nota fiscal.\n" + ex.getMessage());
            }
        }
        // An empty map is returned in every mode, so this step hands no data to later steps.
        return new HashMap();
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        try {
            pnlNotaFiscal.screenToCurrentObject();
            // Any Throwable, including validation errors, is logged and reported as invalid, which
            // blocks moving forward instead of escaping to the wizard.
            return pnlNotaFiscal.isValidBeforeSave();
        } catch (Throwable t) {
            logger.error(t.getClass(), t);
            return false;
        }
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        // Going back is always allowed, with no validation of the screen.
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Nota Fiscal Própria";
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Forwarded so the embedded frame runs its own post-display setup.
        pnlNotaFiscal.afterShow();
    }

    @Override
    public void goNext(WizardInterface wi, int i) {
    }

    @Override
    public void goPrevious(WizardInterface wi, int i) {
    }

    @Override
    public void endWizard(WizardInterface wi) {
    }

    @Override
    public void openWizard(WizardInterface wi) {
    }

    @Override
    public void cancelWizard(WizardInterface wi) {
    }
}
