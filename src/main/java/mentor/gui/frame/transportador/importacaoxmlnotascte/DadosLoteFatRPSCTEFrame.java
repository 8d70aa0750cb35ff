/*
 * showPanel keeps the shared parameter map and the CT-e list from its "cte" result, loads the CT-e
 * lot tab with that list and hands the "rps" result to the RPS tab. isValidNext and closePanel act
 * on the CT-e lot only when that list has entries, while the RPS tab is always consulted and
 * closed. closePanel returns the map showPanel kept, so showPanel must run first.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoTabbedPane;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.frame.transportador.importacaoxmlnotascte.rps.LoteFatRPSAuxImpFrame;
import mentor.gui.frame.transportador.lotefaturamentocte.LoteFaturamentoCTeFrame;

import mentorcore.exceptions.ExceptionService;

/**
 * Last wizard step: the billing lot of the checked CT-e and the lot of the generated RPS, each
 * saved when the wizard finishes.
 */
public class DadosLoteFatRPSCTEFrame extends JPanel implements WizardInterface {

    private final LoteFaturamentoCTeFrame pnlLoteCte = new LoteFaturamentoCTeFrame();
    private final LoteFatRPSAuxImpFrame pnlLoteRps = new LoteFatRPSAuxImpFrame();
    private HashMap hashMap;
    /**
     * Empty until showPanel runs, so a step not yet shown has no CT-e lot to check or save.
     */
    private List ctes = new ArrayList();

    public DadosLoteFatRPSCTEFrame() {
        ContatoTabbedPane tab = new ContatoTabbedPane();
        tab.addTab("Lote de CTe's", pnlLoteCte);
        tab.addTab("Lote de RPS's", pnlLoteRps);
        setLayout(new GridBagLayout());
        GridBagConstraints g = new GridBagConstraints();
        g.fill = GridBagConstraints.BOTH;
        g.weightx = 1.0;
        g.weighty = 1.0;
        add(tab, g);
    }

    /**
     * The result of one kind of document that the earlier steps left under the key, with its list
     * of "conhecimentos" (empty when none was generated).
     */
    static HashMap resultado(HashMap parameters, String chave) {
        // Null parameters, a missing key or a value that is not a map give a new map that is not
        // stored back. A map that is found is returned itself, so the list added to it becomes
        // part of the earlier step's result.
        HashMap h = parameters != null && parameters.get(chave) instanceof HashMap ? (HashMap) parameters.get(chave) : new HashMap();
        if (h.get("conhecimentos") == null) {
            h.put("conhecimentos", new ArrayList());
        }
        return h;
    }

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        hashMap = parameters;
        ctes = (List) resultado(parameters, "cte").get("conhecimentos");
        try {
            // The FrameDependenceException is rewrapped with its message so callers only have to
            // handle ContatoWizardException.
            pnlLoteCte.afterShow();
        } catch (FrameDependenceException ex) {
            throw new ContatoWizardException(ex.getMessage(), ex);
        }
        // The lot screen is cleared and its component state set before exibirNotas lists the CT-e.
        pnlLoteCte.clearScreen();
        ContatoManageComponents.manageComponentsState(pnlLoteCte, 2, true, 0);
        pnlLoteCte.exibirNotas(ctes);
        pnlLoteRps.showPanel(resultado(parameters, "rps"), action);
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        // Only action 1 with at least one CT-e saves the lot. The RPS tab is closed for every
        // action, and the map it returns is ignored.
        if (action == 1 && !ctes.isEmpty()) {
            try {
                pnlLoteCte.confirmAction();
            } catch (ExceptionService ex) {
                throw new ContatoWizardException(ex.getMessage(), ex);
            }
        }
        pnlLoteRps.closePanel(action);
        return hashMap;
    }

    /**
     * A lot is checked only when it has documents.
     */
    @Override
    public boolean isValidNext() throws ContatoWizardException {
        if (!ctes.isEmpty()) {
            // The screen is copied into the current object first, because isValidBeforeSave judges
            // that object. A failing CT-e lot returns before the RPS tab is asked.
            pnlLoteCte.screenToCurrentObject();
            if (!pnlLoteCte.isValidBeforeSave()) {
                return false;
            }
        }
        return pnlLoteRps.isValidNext();
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Lotes de Faturamento";
    }
}
