/*
 * Assembles the offline third-party NF-e import as a wizard of eight steps, shown in the order
 * they are added to the list, starting with the XML file selection panel. The constructor builds
 * the scroll pane, registers the panel as its own wizard listener, then creates the steps and
 * starts the wizard with an empty parameter map. Failures while building or starting the steps are
 * logged and shown in an error dialog rather than thrown, so the constructor still completes.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaooffline;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoScrollPane;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;
import contato.swing.wizard.WizardListener;
import contato.swing.wizard.WizardPanel;

import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.DeParaItensFornecedorFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.EditarNotaFiscalFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.GradesLotesImportarFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.NotaFiscalTerceirosImpNovoFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.OpcoesImpNotaTerceirosFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.PessoaNotaTercFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.ValidacaoNCMImportarFrame;

public class ImportarNotaTerceirosFrame extends WizardPanel implements WizardListener {

    private ContatoScrollPane scrollWizardPanel;

    public ImportarNotaTerceirosFrame() {
        initComponents();
        putClientProperty("ACCESS", -10);
        addWizardListener(this);
        putScreens();
    }

    private void initComponents() {
        scrollWizardPanel = new ContatoScrollPane();

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 77;
        gridBagConstraints.ipady = 77;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(scrollWizardPanel, gridBagConstraints);
    }

    private void putScreens() {
        try {
            HashMap params = new HashMap();
            List comps = new ArrayList();
            // The file selection step is created without an afterShow call, unlike the options,
            // person and item mapping steps below, which get afterShow before being added.
            comps.add(new ArquivoXMLNotaTerceirosFrame());

            OpcoesImpNotaTerceirosFrame opcoesImpNotaTerceirosFrame = new OpcoesImpNotaTerceirosFrame();
            opcoesImpNotaTerceirosFrame.afterShow();
            comps.add(opcoesImpNotaTerceirosFrame);

            PessoaNotaTercFrame pessoaNotaTercFrame = new PessoaNotaTercFrame();
            pessoaNotaTercFrame.afterShow();
            comps.add(pessoaNotaTercFrame);

            DeParaItensFornecedorFrame deParaItensFornecedorFrame = new DeParaItensFornecedorFrame();
            deParaItensFornecedorFrame.afterShow();
            comps.add(deParaItensFornecedorFrame);
            comps.add(new ValidacaoNCMImportarFrame());

            comps.add(new GradesLotesImportarFrame());
            comps.add(new EditarNotaFiscalFrame());
            comps.add(new NotaFiscalTerceirosImpNovoFrame());
            // The complete step list is set before startWizard runs with the empty parameter map.
            setWizards(comps);
            startWizard(params);
        } catch (ContatoWizardException | FrameDependenceException e) {
            TLogger.get(ImportarNotaTerceirosFrame.class).error(e.getClass(), e);
            DialogsHelper.showError(e.getMessage());
        }
    }

    /**
     * The listener callbacks are empty, so moving between steps, opening, ending or cancelling the
     * wizard triggers no extra action in this panel.
     */
    @Override
    public void goNext(WizardInterface wizard, int counter) {

    }

    @Override
    public void goPrevious(WizardInterface wizard, int counter) {

    }

    @Override
    public void endWizard(WizardInterface wizard) {

    }

    @Override
    public void openWizard(WizardInterface wizard) {

    }

    @Override
    public void cancelWizard(WizardInterface wizard) {

    }

}
