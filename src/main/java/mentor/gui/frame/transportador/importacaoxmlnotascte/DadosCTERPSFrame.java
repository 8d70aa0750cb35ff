package mentor.gui.frame.transportador.importacaoxmlnotascte;

import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.frame.transportador.cte.EditarCTeFrame;

/**
 * Wizard step where the CT-e generated from the imported notes are checked and completed before
 * they go into their billing lot; the RPS and pre-RPS results pass on unchanged.
 */
public class DadosCTERPSFrame extends JPanel implements WizardInterface {

    private final EditarCTeFrame pnlEditarCte;
    private HashMap hashMap;

    public DadosCTERPSFrame() throws FrameDependenceException {
        pnlEditarCte = new EditarCTeFrame();
        setLayout(new GridBagLayout());
        GridBagConstraints g = new GridBagConstraints();
        g.fill = GridBagConstraints.BOTH;
        g.weightx = 1.0;
        g.weighty = 1.0;
        add(pnlEditarCte, g);
    }

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        hashMap = parameters;
        pnlEditarCte.showPanel(DadosLoteFatRPSCTEFrame.resultado(parameters, "cte"), action);
    }

    /**
     * The checked CT-e go back under "cte", where the previous step left them.
     */
    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        hashMap.put("cte", pnlEditarCte.closePanel(action));
        return hashMap;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        return pnlEditarCte.isValidNext();
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return pnlEditarCte.isValidPrior();
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Conferência dos CTe's";
    }
}
