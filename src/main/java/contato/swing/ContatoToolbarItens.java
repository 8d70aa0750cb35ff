/*
 * Drives a sub-panel of items inside a screen through a small state machine: newAction and
 * cloneAction move to inserting, editAction to editing, and confirmAction and cancelAction back to
 * waiting, each calling the panel's hooks in a fixed order. Every state change goes through
 * setState, which passes the state to a BasePanel not placed in a BodyPanel and recomputes which
 * buttons are on; manageFields then lets ContatoManageComponents set the panel's fields for that
 * state. Moving between items works only while waiting, and most actions show a hook's exception
 * in an error dialog, staying in the state they had.
 */
package contato.swing;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.controller.ContatoBasePanelInterface;
import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.controller.type.ContatoCancel;
import contato.controller.type.ContatoDelete;
import contato.controller.type.ContatoEdit;
import contato.controller.type.ContatoNew;
import contato.dialog.ContatoDialogsHelper;
import contato.manage.ContatoManageComponents;

import java.awt.Component;
import java.awt.Container;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyPanel;

/**
 * Tool bar of a panel of items inside a screen (the items of an order, say): it adds, edits,
 * removes, confirms and cancels the item shown and moves through the items, driving the panel
 * like the main toolbar drives a screen. Its state is 0 waiting, 1 editing, 2 inserting.
 */
public class ContatoToolbarItens extends ContatoToolbar {

    /** Client property of the panel driven by a toolbar, which holds the toolbar. */
    public static final String TOOLBAR_ITENS = "CONTATO_TOOLBAR_ITENS";

    /**
     * Null until a panel is set; every action returns at once while it is null, and the buttons
     * stay off.
     */
    private ContatoBasePanelInterface basePanel;
    /**
     * 0 waiting, 1 editing, 2 inserting; assigned only in setState.
     */
    private int state;
    private final ContatoButton btnNew = new ContatoButton("Novo");
    private final ContatoButton btnEdit = new ContatoButton("Editar");
    private final ContatoButton btnDelete = new ContatoButton("Excluir");
    private final ContatoButton btnClone = new ContatoButton("Clonar");
    private final ContatoButton btnConfirm = new ContatoButton("Confirmar");
    private final ContatoButton btnCancel = new ContatoButton("Cancelar");
    private final ContatoButton btnFirst = new ContatoButton("<<");
    private final ContatoButton btnPrior = new ContatoButton("<");
    private final ContatoButton btnNext = new ContatoButton(">");
    private final ContatoButton btnLast = new ContatoButton(">>");

    public ContatoToolbarItens() {
        super();
        // Only five buttons get icons; Editar and the four moving buttons show just their text.
        btnNew.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnDelete.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnClone.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnConfirm.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnCancel.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        for (ContatoButton b : new ContatoButton[]{btnNew, btnEdit, btnDelete, btnClone, btnConfirm, btnCancel,
            btnFirst, btnPrior, btnNext, btnLast}) {
            b.setDontController();
            // Not focusable, so clicking them leaves focus in the item's fields.
            b.setFocusable(false);
            add(b);
        }
        // on the button's model: the toolbar acts before the listeners that callers add to the button
        btnNew.getModel().addActionListener(e -> newAction());
        btnEdit.getModel().addActionListener(e -> editAction());
        btnDelete.getModel().addActionListener(e -> deleteAction());
        btnClone.getModel().addActionListener(e -> cloneAction());
        btnConfirm.getModel().addActionListener(e -> confirmAction());
        btnCancel.getModel().addActionListener(e -> cancelAction());
        // Moving codes: 0 first, 1 prior, 2 next, any other value last.
        btnFirst.getModel().addActionListener(e -> navigate(0));
        btnPrior.getModel().addActionListener(e -> navigate(1));
        btnNext.getModel().addActionListener(e -> navigate(2));
        btnLast.getModel().addActionListener(e -> navigate(3));
        // Starts disabled, so every button stays off until setEnabled(true) is called and a panel
        // has been set.
        setEnabled(false);
    }

    public ContatoToolbarItens(ContatoBasePanelInterface basePanel) {
        this();
        setBasePanel(basePanel);
    }

    public void setBasePanel(ContatoBasePanelInterface basePanel) {
        this.basePanel = basePanel;
        // The toolbar is stored on the panel under TOOLBAR_ITENS, so code that holds the panel can
        // reach it; a panel that is not a JComponent gets nothing stored.
        if (basePanel instanceof JComponent) {
            ((JComponent) basePanel).putClientProperty(TOOLBAR_ITENS, this);
        }
    }

    public ContatoBasePanelInterface getBasePanel() {
        return basePanel;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        // an item panel reads its own state, as the main toolbar sets the screen's
        if (basePanel instanceof BasePanel && !(((Component) basePanel).getParent() instanceof BodyPanel)) {
            ((BasePanel) basePanel).setCurrentState(state);
        }
        manageButtons();
    }

    /**
     * Whether an item is being inserted or edited.
     */
    public boolean isAllowAction() {
        return state != 0;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // All buttons depend on isEnabled, so they are recomputed on every change.
        super.setEnabled(enabled);
        manageButtons();
    }

    public ContatoButton getBtnNew() {
        return btnNew;
    }

    public ContatoButton getBtnEdit() {
        return btnEdit;
    }

    public ContatoButton getBtnDelete() {
        return btnDelete;
    }

    public ContatoButton getBtnClone() {
        return btnClone;
    }

    public ContatoButton getBtnConfirm() {
        return btnConfirm;
    }

    public ContatoButton getBtnCancel() {
        return btnCancel;
    }

    private boolean hasCurrent() {
        return basePanel != null && basePanel.getCurrentObject() != null;
    }

    /**
     * While waiting, Novo is on, and Editar, Excluir and Clonar only with a current item; while
     * editing or inserting only Confirmar and Cancelar are on. Example: state 2 on an enabled
     * toolbar gives Novo off and Confirmar on.
     */
    private void manageButtons() {
        boolean waiting = state == 0;
        boolean on = isEnabled() && basePanel != null;
        btnNew.setEnabled(on && waiting);
        btnEdit.setEnabled(on && waiting && hasCurrent());
        btnDelete.setEnabled(on && waiting && hasCurrent());
        btnClone.setEnabled(on && waiting && hasCurrent());
        btnConfirm.setEnabled(on && !waiting);
        btnCancel.setEnabled(on && !waiting);
        manageItemNavigationButtons();
    }

    /**
     * Turns the moving buttons on where there is an item to move to; they work while browsing too.
     */
    public void manageItemNavigationButtons() {
        manageItemNavigationButtons(state);
    }

    public void manageItemNavigationButtons(int state) {
        // Example: waiting, with three items and the first one current, gives << and < off and >
        // and >> on.
        boolean move = state == 0 && basePanel != null && !basePanel.isListEmpty();
        btnFirst.setEnabled(move && !basePanel.isFirst());
        btnPrior.setEnabled(move && !basePanel.isFirst());
        btnNext.setEnabled(move && !basePanel.isLast());
        btnLast.setEnabled(move && !basePanel.isLast());
        // With the waiting state, Editar, Excluir and Clonar are reset from isEnabled and the
        // current item alone, whatever state the toolbar holds.
        if (state == 0) {
            btnEdit.setEnabled(isEnabled() && hasCurrent());
            btnDelete.setEnabled(isEnabled() && hasCurrent());
            btnClone.setEnabled(isEnabled() && hasCurrent());
        }
    }

    /**
     * Panels that are not containers get no field changes.
     */
    private void manageFields(int fieldState) {
        if (basePanel instanceof Container) {
            ContatoManageComponents.manageComponentsState((Container) basePanel, fieldState, this);
        }
    }

    public void newAction() {
        if (basePanel == null || state != 0) {
            return;
        }
        try {
            // The current object and the screen are cleared before the panel's own newAction hook,
            // so the hook starts from an empty item.
            basePanel.setCurrentObject(null);
            basePanel.clearScreen();
            if (basePanel instanceof ContatoNew) {
                ((ContatoNew) basePanel).newAction();
            }
            // Inserting is set only after the hooks succeed; an exception leaves the state
            // waiting.
            setState(2);
            manageFields(2);
            basePanel.getFirstFocus();
        } catch (Exception ex) {
            ContatoDialogsHelper.showError(ex.getMessage());
        }
    }

    public void editAction() {
        if (basePanel == null || state != 0 || !hasCurrent()) {
            return;
        }
        try {
            // beforeEdit runs before editAction; an exception in either keeps the state waiting.
            if (basePanel instanceof ContatoBeforeEdit) {
                ((ContatoBeforeEdit) basePanel).beforeEdit();
            }
            if (basePanel instanceof ContatoEdit) {
                ((ContatoEdit) basePanel).editAction();
            }
            setState(1);
            manageFields(1);
            basePanel.getFirstFocus();
        } catch (Exception ex) {
            ContatoDialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Takes the item on the screen into the panel's list; false when it isn't valid or can't be
     * saved, leaving the item being typed.
     */
    public boolean confirmAction() {
        if (basePanel == null || state == 0) {
            return false;
        }
        try {
            // The screen's values are copied into the current object before validation, so the
            // checks see what was typed.
            basePanel.screenToCurrentObject();
            if (!basePanel.isValidBeforeSave()) {
                // An invalid item keeps the state as it was, with no dialog raised here.
                return false;
            }
            if (basePanel instanceof ContatoBeforeConfirm) {
                ((ContatoBeforeConfirm) basePanel).confirmBeforeAction();
            }
            basePanel.beforeConfirm();
            basePanel.confirmAction();
            // The item enters the list only after every hook has succeeded, and only then does the
            // state return to waiting.
            basePanel.addCurrentObjectToList();
            setState(0);
            manageFields(0);
            basePanel.callCurrentObjectToScreen();
            // Recomputed again after the item is shown, since setState ran before the screen was
            // refilled.
            manageButtons();
            return true;
        } catch (Exception ex) {
            ContatoDialogsHelper.showError(ex.getMessage());
            return false;
        }
    }

    public void cancelAction() {
        if (basePanel == null || state == 0) {
            return;
        }
        // No try here: an exception from the cancel hook leaves the state unchanged and reaches
        // the caller.
        if (basePanel instanceof ContatoCancel) {
            ((ContatoCancel) basePanel).cancelAction();
        }
        setState(0);
        manageFields(0);
        showCurrent();
    }

    public void deleteAction() {
        if (basePanel == null || state != 0 || !hasCurrent()) {
            return;
        }
        // Any answer other than 0 counts as no, and nothing is deleted.
        if (ContatoDialogsHelper.showQuestion("Deseja excluir o item?") != 0) {
            return;
        }
        try {
            // deleteBeforeAction and then deleteAction run before the item leaves the list; an
            // exception from either stops the removal.
            if (basePanel instanceof ContatoAfterDelete) {
                ((ContatoAfterDelete) basePanel).deleteBeforeAction();
            }
            if (basePanel instanceof ContatoDelete) {
                ((ContatoDelete) basePanel).deleteAction();
            }
            basePanel.deleteFromList();
            // Shows the item the panel now has as current, or clears the screen when the list has
            // become empty.
            showCurrent();
        } catch (Exception ex) {
            ContatoDialogsHelper.showError(ex.getMessage());
        }
    }

    private void cloneAction() {
        if (basePanel == null || state != 0 || !hasCurrent()) {
            return;
        }
        try {
            // The copy is made by the panel, and the toolbar then treats it as an item being
            // inserted.
            basePanel.cloneObject();
            setState(2);
            manageFields(2);
            basePanel.getFirstFocus();
        } catch (Exception ex) {
            ContatoDialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Expects a panel to be set; every caller has checked it before.
     */
    private void showCurrent() {
        if (basePanel.isListEmpty()) {
            basePanel.setCurrentObject(null);
            basePanel.clearScreen();
        } else {
            basePanel.callCurrentObjectToScreen();
        }
        manageButtons();
    }

    private void navigate(int where) {
        if (basePanel == null || state != 0) {
            return;
        }
        // Each move is delegated to the panel, which keeps the current item.
        switch (where) {
            case 0:
                basePanel.first();
                break;
            case 1:
                basePanel.prior();
                break;
            case 2:
                basePanel.next();
                break;
            default:
                basePanel.last();
                break;
        }
        // Recomputed after each move, so reaching either end of the list turns off the matching
        // buttons.
        manageButtons();
    }
}
