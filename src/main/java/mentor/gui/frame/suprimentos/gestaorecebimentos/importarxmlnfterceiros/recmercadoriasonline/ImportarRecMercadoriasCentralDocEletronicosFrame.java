/*
 * Builds a Swing panel that hosts a five-step wizard inside a scroll pane. The constructor creates
 * the layout, places a WizardPanel in the scroll pane's viewport, and registers the step panels.
 * The steps appear in the order they are added to the shared components list. The wizard is
 * started with an empty HashMap. The panel registers itself as the wizard's listener so that
 * opening, ending or cancelling the wizard clears every step that implements
 * ContatoClearComponent. The same components list drives both the wizard's steps and that reset.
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

public class ImportarRecMercadoriasCentralDocEletronicosFrame extends JPanel implements WizardListener {

    /**
     * Created in the constructor only after initComponents, because it is installed as the
     * viewport of scrollWizardPanel, which must already exist.
     */
    private WizardPanel pnlWizardPanel;

    private static TLogger logger = TLogger.get(ImportarRecMercadoriasCentralDocEletronicosFrame.class);

    /**
     * Step panels in wizard order; the index of each element is its position in the wizard, and
     * clearPanels walks the same list.
     */
    private List components = new ArrayList();

    /**
     * The order matters: initComponents must create scrollWizardPanel before setViewportView uses
     * it, and addWizards needs pnlWizardPanel to be non-null.
     */
    public ImportarRecMercadoriasCentralDocEletronicosFrame() {
        initComponents();
        pnlWizardPanel = new WizardPanel();
        scrollWizardPanel.setViewportView(pnlWizardPanel);
        addWizards();
        putClientProperty("ACCESS", -10);
    }

    /**
     * A single grid cell filling both directions with non-zero weights, so the scroll pane grows
     * and shrinks with this panel.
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
     * Each step is built, three of them get afterShow, and the receipt panel gets its component
     * state set before the list is handed over. The listener is attached only after startWizard
     * returns.
     */
    private void addWizards() {
        try {
            PesquisarRecNFeCentralDocEletronicosFrame pesquisarNFeCentralDocEletronicos = new PesquisarRecNFeCentralDocEletronicosFrame();
            OpcoesImpRecepcaoMercadoriasFrame op = new OpcoesImpRecepcaoMercadoriasFrame();
            op.afterShow();
            PessoaNotaTercFrame pes = new PessoaNotaTercFrame();
            pes.afterShow();
            ItemRecepcaoXMLFrame item = new ItemRecepcaoXMLFrame();
            RecepcaoMercadoriasImpFrame nf = new RecepcaoMercadoriasImpFrame();
            nf.afterShow();
            ContatoManageComponents.manageComponentsState(nf, 2, true, 0);
            components.add(pesquisarNFeCentralDocEletronicos);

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

    /**
     * End, open and cancel all go through clearPanels, so each run of the wizard starts from empty
     * step panels.
     */
    @Override
    public void endWizard(WizardInterface wizard) {
        clearPanels();
    }

    @Override
    public void openWizard(WizardInterface wizard) {
        clearPanels();
    }

    @Override
    public void cancelWizard(WizardInterface wizard) {
        clearPanels();
    }

    /**
     * Only elements implementing ContatoClearComponent are reset; any other element keeps its
     * state.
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
