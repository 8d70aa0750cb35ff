/*
 * A screen panel for the freight invoice posting option: a check box for whether invoices are
 * posted, and two account finders for the debit and credit accounts. currentObjectToScreen and
 * screenToCurrentObject copy between these widgets and an OpcoesContTranspFatura kept in
 * currentObject, and newAction clears both. isValidBeforeSave requires both accounts only while
 * the box is ticked. Every path that changes the box, whether a click, a load or a clear, ends by
 * calling chcContabilizarFatura so that the finders' enabled state matches the box.
 */
package mentor.gui.frame.contabilidadefinanceira.opcoescontabeistransp;

import com.touchcomp.basementor.model.vo.OpcoesContTranspFatura;
import com.touchcomp.basementor.model.vo.PlanoConta;

import contato.swing.ContatoCheckBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.exceptions.ExceptionService;

/**
 * The freight invoice part of the transport accounting options: whether invoices are posted, and
 * the debit and credit accounts of the posting.
 */
public class OpcoesContabeisTranspFatFrame extends BasePanel {

    private final ContatoCheckBox chcContabilizarFatura = new ContatoCheckBox();
    private final SearchEntityFrame pnlPlanoContaDebito = new SearchEntityFrame();
    private final SearchEntityFrame pnlPlanoContaCredito = new SearchEntityFrame();

    public OpcoesContabeisTranspFatFrame() {
        setLayout(new GridBagLayout());
        chcContabilizarFatura.setText("Contabilizar Faturas");
        // A user click re-runs the enable rule; changes made from code call it explicitly instead.
        chcContabilizarFatura.addActionListener(e -> chcContabilizarFatura());
        pnlPlanoContaDebito.getLblCustom().setText("Plano de Conta Débito");
        // Both finders search the same chart-of-accounts DAO; only their labels and the field they
        // fill differ.
        pnlPlanoContaDebito.setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        pnlPlanoContaCredito.getLblCustom().setText("Plano de Conta Crédito");
        pnlPlanoContaCredito.setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        add(chcContabilizarFatura, 0, 0.0);
        add(pnlPlanoContaDebito, 1, 0.0);
        // Only the last row takes the spare vertical space (weighty 1.0), which keeps the three
        // rows packed at the top of the panel.
        add(pnlPlanoContaCredito, 2, 1.0);
    }

    /**
     * Places a component in column 0 at the given row, stretched horizontally, anchored top-left,
     * with a 5-pixel top and left margin.
     */
    private void add(java.awt.Component comp, int y, double weighty) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = 1.0;
        c.weighty = weighty;
        c.insets = new Insets(5, 5, 0, 0);
        add(comp, c);
    }

    @Override
    public void currentObjectToScreen() {
        OpcoesContTranspFatura vo = (OpcoesContTranspFatura) currentObject;
        // With no current object the widgets keep whatever they last showed.
        if (vo != null) {
            chcContabilizarFatura.setSelectedFlag(vo.getContabilizarFatura());
            pnlPlanoContaDebito.setAndShowCurrentObject(vo.getPlanoContaDebito());
            pnlPlanoContaCredito.setAndShowCurrentObject(vo.getPlanoContaCredito());
            // Applies the enable rule to the flag that was just loaded.
            chcContabilizarFatura();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built from the widgets on each call; only the identifier is carried
        // over from the previous currentObject, so a saved record keeps its id, and only the flag
        // and the two accounts are copied onto it.
        OpcoesContTranspFatura vo = new OpcoesContTranspFatura();
        if (currentObject != null) {
            vo.setIdentificador(((OpcoesContTranspFatura) currentObject).getIdentificador());
        }
        vo.setContabilizarFatura(chcContabilizarFatura.isSelectedFlag());
        vo.setPlanoContaDebito((PlanoConta) pnlPlanoContaDebito.getCurrentObject());
        vo.setPlanoContaCredito((PlanoConta) pnlPlanoContaCredito.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public void newAction() throws ExceptionService {
        // Dropping currentObject means the next screenToCurrentObject builds an object without an
        // identifier.
        currentObject = null;
        chcContabilizarFatura.setSelected(false);
        pnlPlanoContaDebito.clearScreen();
        pnlPlanoContaCredito.clearScreen();
        // With the box now cleared, this disables both finders.
        chcContabilizarFatura();
    }

    /**
     * The accounts are asked for only when invoices are posted.
     */
    public void chcContabilizarFatura() {
        // Each finder is enabled only while the box is ticked.
        boolean contabilizar = chcContabilizarFatura.isSelected();
        pnlPlanoContaDebito.setEnabled(contabilizar);
        pnlPlanoContaCredito.setEnabled(contabilizar);
    }

    @Override
    public boolean isValidBeforeSave() {
        // The accounts are checked in order, debit then credit; the first missing one shows its
        // message and blocks the save, and nothing is checked while the box is clear.
        if (chcContabilizarFatura.isSelected()) {
            if (pnlPlanoContaDebito.getCurrentObject() == null) {
                DialogsHelper.showError("Informe o Plano de Conta de Débito das faturas.");
                return false;
            }
            if (pnlPlanoContaCredito.getCurrentObject() == null) {
                DialogsHelper.showError("Informe o Plano de Conta de Crédito das faturas.");
                return false;
            }
        }
        return true;
    }
}
