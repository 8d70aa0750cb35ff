/*
 * Runs a list of wizard steps. startWizard shows step 0; next and prior close the current step,
 * take the map it returns as the shared parameters and show the step beside it, and Next on the
 * last step ends the wizard. Listeners hear of the start, each move, the end and a cancel. The
 * index field is -1 until startWizard, so Next and Cancel start disabled, and a step that fails to
 * show puts the index back where it was. Errors from steps are shown in a dialog rather than
 * thrown out of the button handlers.
 */
package contato.swing.wizard;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Panel that leads the user through the steps of a wizard, one at a time, with Back, Next (or
 * Finish on the last step) and Cancel.
 */
public class WizardPanel extends ContatoPanel {

    private final List<WizardInterface> wizards = new ArrayList<>();
    private final List<WizardListener> listeners = new ArrayList<>();
    private final ContatoLabel lblTitulo = new ContatoLabel();
    private final ContatoPanel pnlCorpo = new ContatoPanel(new BorderLayout());
    private final ContatoButton btnAnterior = new ContatoButton("< Anterior");
    private final ContatoButton btnProximo = new ContatoButton("Próximo >");
    private final ContatoButton btnCancelar = new ContatoButton("Cancelar");
    /**
     * Map handed to each step's showPanel; it is replaced by the map a step returns on closing and
     * kept when that map is null.
     */
    private HashMap parameters = new HashMap();
    private int index = -1;

    public WizardPanel() {
        super(new BorderLayout());
        lblTitulo.setFont(lblTitulo.getFont().deriveFont(Font.BOLD, lblTitulo.getFont().getSize() + 2f));
        add(lblTitulo, BorderLayout.NORTH);
        add(pnlCorpo, BorderLayout.CENTER);
        ContatoPanel pnlBotoes = new ContatoPanel(new FlowLayout(FlowLayout.RIGHT));
        for (ContatoButton b : new ContatoButton[]{btnAnterior, btnProximo, btnCancelar}) {
            b.setDontController();
            pnlBotoes.add(b);
        }
        add(pnlBotoes, BorderLayout.SOUTH);
        btnAnterior.addActionListener(e -> prior());
        btnProximo.addActionListener(e -> next());
        btnCancelar.addActionListener(e -> cancel());
        manageButtons();
    }

    // A subclass that lays out its own parts with grid-bag constraints keeps them beside the steps.
    @Override
    protected void addImpl(java.awt.Component comp, Object constraints, int index) {
        super.addImpl(comp, constraints instanceof java.awt.GridBagConstraints ? BorderLayout.EAST : constraints, index);
    }

    public void setWizards(List wizards) {
        this.wizards.clear();
        if (wizards != null) {
            for (Object w : wizards) {
                // Each element is cast, so a list holding anything other than a WizardInterface
                // throws ClassCastException here.
                this.wizards.add((WizardInterface) w);
            }
        }
    }

    public void addWizardListener(WizardListener listener) {
        listeners.add(listener);
    }

    /**
     * Shows the first step with the given parameters.
     */
    public void startWizard(HashMap parameters) throws ContatoWizardException {
        if (wizards.isEmpty()) {
            throw new ContatoWizardException("Nenhum passo no assistente.");
        }
        this.parameters = parameters != null ? parameters : new HashMap();
        index = 0;
        show(2);
        // Listeners are copied first, so one may add or drop listeners while being told.
        for (WizardListener l : new ArrayList<>(listeners)) {
            l.openWizard(getCurrent());
        }
    }

    public WizardInterface getCurrent() {
        return index >= 0 && index < wizards.size() ? wizards.get(index) : null;
    }

    private void show(int action) throws ContatoWizardException {
        WizardInterface current = getCurrent();
        current.showPanel(parameters, action);
        pnlCorpo.removeAll();
        pnlCorpo.add(current.getViewComponent(), BorderLayout.CENTER);
        // With 3 steps, at index 1 with the description Dados, the title reads 2/3 - Dados; a null
        // description leaves only 2/3 - .
        lblTitulo.setText((index + 1) + "/" + wizards.size() + " - " + (current.getDescription() == null ? "" : current.getDescription()));
        manageButtons();
        revalidate();
        repaint();
    }

    private void manageButtons() {
        btnAnterior.setEnabled(index > 0);
        btnProximo.setEnabled(index >= 0);
        btnCancelar.setEnabled(index >= 0);
        // On the last step, where index is size - 1, Next becomes Finalizar and leads to
        // endWizard.
        btnProximo.setText(index == wizards.size() - 1 ? "Finalizar" : "Próximo >");
    }

    private void next() {
        WizardInterface current = getCurrent();
        if (current == null) {
            return;
        }
        try {
            if (!current.isValidNext()) {
                return;
            }
            HashMap closed = current.closePanel(1);
            if (closed != null) {
                parameters = closed;
            }
            // The last step ends the wizard without moving the index, so the panel stays on it and
            // the listeners decide what follows; WizardFrame's listener disposes of its dialog.
            if (index == wizards.size() - 1) {
                for (WizardListener l : new ArrayList<>(listeners)) {
                    l.endWizard(current);
                }
                return;
            }
            index++;
            try {
                show(1);
            } catch (ContatoWizardException ex) {
                // The next step failed to show, so the index goes back; the current step has
                // already been closed with closePanel(1), and its map is kept.
                index--;
                throw ex;
            }
            for (WizardListener l : new ArrayList<>(listeners)) {
                l.goNext(getCurrent(), index);
            }
        } catch (ContatoWizardException ex) {
            ContatoDialogsHelper.showError(ex.getMessage());
        }
    }

    private void prior() {
        WizardInterface current = getCurrent();
        // Nothing happens on step 0 or before the wizard starts.
        if (current == null || index == 0) {
            return;
        }
        try {
            if (!current.isValidPrior()) {
                return;
            }
            HashMap closed = current.closePanel(0);
            if (closed != null) {
                parameters = closed;
            }
            index--;
            try {
                show(0);
            } catch (ContatoWizardException ex) {
                index++;
                throw ex;
            }
            for (WizardListener l : new ArrayList<>(listeners)) {
                l.goPrevious(getCurrent(), index);
            }
        } catch (ContatoWizardException ex) {
            ContatoDialogsHelper.showError(ex.getMessage());
        }
    }

    private void cancel() {
        WizardInterface current = getCurrent();
        for (WizardListener l : new ArrayList<>(listeners)) {
            // Before startWizard, the listeners get null as the step.
            l.cancelWizard(current);
        }
    }
}
