/*
 * Hosts a six-step import wizard inside a scroll pane, and clears the steps whenever the wizard
 * opens, ends or is cancelled. The constructor builds the layout and wraps a WizardPanel in the
 * scroll pane. It then registers the step panels in the order they are shown and starts the wizard
 * with an empty data map. The componentes list is filled once during setup and read again by every
 * callback that clears the steps.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline;

import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoClearComponent;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoScrollPane;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;
import contato.swing.wizard.WizardListener;
import contato.swing.wizard.WizardPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.DeParaItensFornecedorFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.GradesLotesImportarFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.NotaFiscalTerceirosImpNovoFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.OpcoesImpNotaTerceirosFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.PessoaNotaTercFrame;

public class ImportarNotaTerceirosCentralDocEletronicosFrame extends JPanel implements WizardListener {

    private final TLogger logger = TLogger.get(ImportarNotaTerceirosCentralDocEletronicosFrame.class);

    /**
     * Holds the steps in wizard order. It is either empty or holds all six steps, because every
     * panel is created before the first add. A failure while building a panel leaves it empty.
     */
    private final List componentes;
    private final WizardPanel pnlWizardPanel;
    private ContatoScrollPane scrollWizardPanel;

    public ImportarNotaTerceirosCentralDocEletronicosFrame() {
        initComponents();
        this.componentes = new ArrayList();
        this.pnlWizardPanel = new WizardPanel();
        // initComponents must run before this line because it is what creates scrollWizardPanel.
        this.scrollWizardPanel.setViewportView(pnlWizardPanel);
        addWizards();
        this.putClientProperty("ACCESS", -10);
    }

    private void initComponents() {
        this.scrollWizardPanel = new ContatoScrollPane();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;

        add(this.scrollWizardPanel, gridBagConstraints);
    }

    /**
     * Builds each step, calls afterShow on those that need preparing, and then hands the ordered
     * list to the wizard. The add order is the step order the user sees. If a panel constructor or
     * a wizard call throws, the error is logged and shown, and this panel is never registered as
     * listener, so the clearing callbacks never fire for it.
     */
    private void addWizards() {
        try {
            PesquisarNFeCentralDocEletronicosFrame pesquisarNFeCentralDocEletronicos = new PesquisarNFeCentralDocEletronicosFrame();
            OpcoesImpNotaTerceirosFrame op = new OpcoesImpNotaTerceirosFrame();
            op.afterShow();
            PessoaNotaTercFrame pes = new PessoaNotaTercFrame();
            pes.afterShow();
            ContatoManageComponents.manageComponentsState(pesquisarNFeCentralDocEletronicos, 0b0000_0001, true, 0b0000_0001);
            DeParaItensFornecedorFrame dePara = new DeParaItensFornecedorFrame();
            dePara.afterShow();
            GradesLotesImportarFrame grade = new GradesLotesImportarFrame();
            NotaFiscalTerceirosImpNovoFrame nf = new NotaFiscalTerceirosImpNovoFrame();
            componentes.add(pesquisarNFeCentralDocEletronicos);
            componentes.add(op);
            componentes.add(pes);
            componentes.add(dePara);
            componentes.add(grade);
            componentes.add(nf);
            pnlWizardPanel.setWizards(componentes);
            // The wizard starts from an empty map, and this panel is added as listener only
            // afterwards, so it only receives the wizard events fired from this point on.
            pnlWizardPanel.startWizard(new HashMap());
            pnlWizardPanel.addWizardListener(this);
        } catch (ContatoWizardException ex) {
            // Wizard setup failures show a fixed message, while dependence failures show their own
            // exception message.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao abrir o Wizard de Importação!");
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    @Override
    public void goNext(WizardInterface wi, int i) {
    }

    @Override
    public void goPrevious(WizardInterface wi, int i) {
    }

    @Override
    public void endWizard(WizardInterface wi) {
        clearPanels();
    }

    @Override
    public void openWizard(WizardInterface wi) {
        clearPanels();
    }

    @Override
    public void cancelWizard(WizardInterface wi) {
        clearPanels();
    }

    /**
     * Only steps implementing ContatoClearComponent are reset; any other step keeps its state
     * across wizard runs.
     */
    private void clearPanels() {
        for (Object o : componentes) {
            if (o instanceof ContatoClearComponent) {
                ((ContatoClearComponent) o).clear();
            }
        }
    }

}
