/*
 * Builds a Swing panel hosting an import wizard whose steps are panels placed in a scroll pane.
 * The constructor sets up the layout, installs a WizardPanel as the viewport, and registers the
 * steps in list order. The first step depends on a purchasing option read through StaticObjects,
 * so the wizard has six or five steps. The panel listens to its own wizard. Ending or opening the
 * wizard clears every step implementing ContatoClearComponent, while cancelling leaves the steps
 * as they are until the next open.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline;

import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoClearComponent;
import contato.manage.ContatoManageComponents;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;
import contato.swing.wizard.WizardListener;
import contato.swing.wizard.WizardPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.PessoaNotaTercFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline.NFeConsultadasFrame;
import mentor.service.StaticObjects;

public class ImportarRecMercadoriasFrame extends JPanel implements WizardListener {

    /**
     * Assigned after initComponents because it becomes the viewport of scrollWizardPanel.
     */
    private WizardPanel pnlWizardPanel;

    private static TLogger logger = TLogger.get(ImportarRecMercadoriasFrame.class);

    /**
     * The ordered step list shared by the wizard and clearPanels; a step's index depends on
     * whether the optional first step was added.
     */
    private List components = new ArrayList();

    /**
     * initComponents must run first so scrollWizardPanel exists, and pnlWizardPanel must exist
     * before addWizards uses it.
     */
    public ImportarRecMercadoriasFrame() {
        initComponents();
        pnlWizardPanel = new WizardPanel();
        scrollWizardPanel.setViewportView(pnlWizardPanel);
        addWizards();
        putClientProperty("ACCESS", -10);
    }

    /**
     * One cell that fills both directions with non-zero weights, so the scroll pane resizes with
     * the panel.
     */
    private void initComponents() {

        scrollWizardPanel = new contato.swing.ContatoScrollPane();
        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 77;
        gridBagConstraints.ipady = 77;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(scrollWizardPanel, gridBagConstraints);
    }

    /**
     * Every step panel is constructed and prepared here even when one of them is not added to the
     * wizard.
     */
    private void addWizards() {
        try {
            NFeConsultadasFrame nfeConsultadas = new NFeConsultadasFrame();
            DownloadXMLRecMercadoriasFrame dow = new DownloadXMLRecMercadoriasFrame();
            OpcoesImpRecepcaoMercadoriasFrame op = new OpcoesImpRecepcaoMercadoriasFrame();
            op.afterShow();
            PessoaNotaTercFrame pes = new PessoaNotaTercFrame();
            pes.afterShow();
            ContatoManageComponents.manageComponentsState(dow, 1, true, 1);
            ItemRecepcaoXMLFrame item = new ItemRecepcaoXMLFrame();
            RecepcaoMercadoriasImpFrame nf = new RecepcaoMercadoriasImpFrame();
            nf.afterShow();
            ContatoManageComponents.manageComponentsState(nf, 2, true, 0);
            // When the option equals 1, nfeConsultadas becomes step 0 and the download step
            // becomes step 1. For any other value, the download step is step 0 and the wizard has
            // five steps.
            if (StaticObjects.getOpcoesCompraSuprimentos().getConsultarAutoNfeDest() == 1) {
                components.add(nfeConsultadas);
            }
            components.add(dow);

            components.add(op);
            components.add(pes);
            components.add(item);
            components.add(nf);

            pnlWizardPanel.setWizards(components);

            pnlWizardPanel.startWizard(new HashMap<Integer, Object>());

            pnlWizardPanel.addWizardListener(this);
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ContatoWizardException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao abrir o wizard de importação.");
        }
    }

    @Override
    public void goNext(WizardInterface wizard, int panelIndex) {

    }

    @Override
    public void goPrevious(WizardInterface wizard, int panelIndex) {

    }

    @Override
    public void endWizard(WizardInterface wizard) {
        clearPanels();
    }

    /**
     * Reopening always clears, so steps left filled by a cancelled run are reset here.
     */
    @Override
    public void openWizard(WizardInterface wizard) {
        clearPanels();
    }

    @Override
    public void cancelWizard(WizardInterface wizard) {

    }

    /**
     * Only elements that implement ContatoClearComponent are cleared; others are left untouched.
     */
    private void clearPanels() {
        for (Object o : components) {
            if (o instanceof ContatoClearComponent) {
                ((ContatoClearComponent) o).clear();

            }
        }
    }


    // Variables declaration - do not modify
    private contato.swing.ContatoScrollPane scrollWizardPanel;
    // End of variables declaration
}
