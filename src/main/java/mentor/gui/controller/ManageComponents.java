/*
 * Keeps a screen, its fields and the main window's toolbar in step with the screen's state. The
 * action classes call manageComponentsState after each step. It stores the state on the body panel
 * and on a BasePanel, passes the fields to ContatoManageComponents, and updates the toolbar only
 * when the body is the one shown in the main scroll panel. The first toolbar update also attaches
 * one listener per button, each running on whatever body panel the main window holds at click
 * time. The navigation buttons move the record, then return the screen to browsing.
 */
package mentor.gui.controller;

import com.touchcomp.basementor.model.vo.NodoGrupo;

import contato.controller.type.ContatoCancel;
import contato.controller.type.ContatoConfirm;
import contato.controller.type.ContatoDelete;
import contato.controller.type.ContatoEdit;
import contato.controller.type.ContatoNew;
import contato.manage.ContatoManageComponents;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;

import mentor.gui.controller.action.CancelAction;
import mentor.gui.controller.action.ConfirmAction;
import mentor.gui.controller.action.DeleteAction;
import mentor.gui.controller.action.EditAction;
import mentor.gui.controller.action.FindAction;
import mentor.gui.controller.action.NewAction;
import mentor.gui.controller.type.Find;
import mentor.gui.controller.type.Print;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyPanel;
import mentor.gui.frame.framework.main.BodyScroolPanel;
import mentor.gui.frame.framework.main.MainFrame;

/**
 * Puts a screen and the main toolbar in a state: 0 browsing, 1 editing, 2 inserting. The
 * operation tells what led there: 0 new, 1 edit, 2 cancel, 3 save, 4 any other.
 */
public class ManageComponents {

    /**
     * Key of a root pane client property that marks the button listeners as attached; because it
     * lives on the main window, a later installActions call sees it.
     */
    private static final String ACTIONS_INSTALLED = "mentor.toolbarActions";

    /**
     * Sets the state of the screen shown in the body panel, of its fields and of the toolbar.
     */
    public static void manageComponentsState(BodyPanel body, int state, int operation) {
        // A null body leaves everything untouched, so callers need not check.
        if (body == null) {
            return;
        }
        // The state is stored on the body panel first because manageNavigatorButtons reads it back
        // from there when the toolbar is refreshed below.
        body.setCurrentState(state);
        Component content = body.getContent();
        if (content instanceof BasePanel) {
            ((BasePanel) content).setCurrentState(state);
        }
        if (content instanceof Container) {
            // Every field inside the screen is enabled or disabled for the state, and the
            // operation code is passed along as given.
            ContatoManageComponents.manageComponentsState((Container) content, state, true, operation);
        }
        BodyScroolPanel bod = MainFrame.getInstance().getBodyScroolPanel();
        // Only the body panel shown in the main scroll panel drives the toolbar; any other body
        // panel changes its fields but leaves the buttons alone.
        if (bod != null && bod.getBodyPanel() == body) {
            manageButtonsState(state, bod);
        }
    }

    /**
     * Sets the fields inside a panel of a screen for the state.
     */
    public static void manageComponentsState(Container container, int state, boolean all) {
        // Operation 4 is the code for any other cause, since no toolbar action led here.
        ContatoManageComponents.manageComponentsState(container, state, all, 4);
    }

    public static void manageComponentsState(Container container, int state) {
        manageComponentsState(container, state, true);
    }

    /**
     * Enables the toolbar's buttons for the state, the permissions of the user's group on the
     * screen and what the screen can do.
     */
    public static void manageButtonsState(int state, BodyScroolPanel bod) {
        MainFrame main = MainFrame.getInstance();
        // Attaches the button listeners on the first call; later calls return at once.
        installActions(main);
        // With no scroll panel, content and nodo stay null, and every button ends up disabled,
        // since each needs an interface that null content lacks.
        Component content = bod != null ? bod.getBodyPanel().getContent() : null;
        NodoGrupo nodo = bod != null ? bod.getNodoGrupo() : null;
        boolean browsing = state == 0;
        boolean hasObject = content instanceof BasePanel && ((BasePanel) content).getCurrentObject() != null;
        // New, Edit, Delete and Find each need browsing, the matching interface on the screen and
        // the group's flag, and Edit and Delete also need a current record. Print ignores
        // permissions. Confirm and Cancel are enabled only in a state other than 0.
        main.getBtnNew().setEnabled(browsing && content instanceof ContatoNew && allowed(nodo, nodo != null ? nodo.getInserir() : null));
        main.getBtnEdit().setEnabled(browsing && hasObject && content instanceof ContatoEdit && allowed(nodo, nodo != null ? nodo.getEditar() : null));
        main.getBtnDelete().setEnabled(browsing && hasObject && content instanceof ContatoDelete && allowed(nodo, nodo != null ? nodo.getExcluir() : null));
        main.getBtnFind().setEnabled(browsing && content instanceof Find && allowed(nodo, nodo != null ? nodo.getPesquisar() : null));
        main.getBtnPrint().setEnabled(browsing && content instanceof Print);
        main.getBtnConfirm().setEnabled(!browsing && content instanceof ContatoConfirm);
        main.getBtnCancel().setEnabled(!browsing && content instanceof ContatoCancel);
        manageNavigatorButtons(bod);
    }

    /**
     * Enables first, previous, next and last by the place of the record shown in the list.
     */
    public static void manageNavigatorButtons(BodyScroolPanel bod) {
        MainFrame main = MainFrame.getInstance();
        Component content = bod != null ? bod.getBodyPanel().getContent() : null;
        // The state comes from the body panel, not from a parameter, so it must be stored there
        // before this runs.
        boolean browsing = bod != null && bod.getBodyPanel().getCurrentState() == 0;
        boolean canGoBack = false;
        boolean canGoOn = false;
        // A state other than browsing, or an empty list, leaves all four disabled. Example: on the
        // first of three records, first and previous are off while next and last are on.
        if (browsing && content instanceof BasePanel && !((BasePanel) content).isListEmpty()) {
            BasePanel bp = (BasePanel) content;
            canGoBack = !bp.isFirst();
            canGoOn = !bp.isLast();
        }
        main.getBtnFirst().setEnabled(canGoBack);
        main.getBtnPrevious().setEnabled(canGoBack);
        main.getBtnNext().setEnabled(canGoOn);
        main.getBtnLast().setEnabled(canGoOn);
    }

    /**
     * With no group node every action is allowed; with one, the flag must be exactly 1, so null or
     * 0 denies.
     */
    private static boolean allowed(NodoGrupo nodo, Short flag) {
        return nodo == null || (flag != null && flag == 1);
    }

    /**
     * Joins the toolbar's buttons to the actions on the screen shown, once.
     */
    private static void installActions(MainFrame main) {
        // Without this marker each toolbar update would add another listener, and one click would
        // run the action several times.
        if (main.getRootPane().getClientProperty(ACTIONS_INSTALLED) != null) {
            return;
        }
        main.getRootPane().putClientProperty(ACTIONS_INSTALLED, Boolean.TRUE);
        onClick(main.getBtnNew(), body -> new NewAction().newAction(body));
        onClick(main.getBtnEdit(), body -> new EditAction().edit(body));
        onClick(main.getBtnConfirm(), body -> new ConfirmAction().confirm(body));
        onClick(main.getBtnDelete(), body -> new DeleteAction().delete(body));
        onClick(main.getBtnCancel(), body -> new CancelAction().cancel(body));
        onClick(main.getBtnFind(), body -> new FindAction().find(body));
        onClick(main.getBtnPrint(), ManageComponents::print);
        // Codes 0 to 3 mean first, previous, next and last, as navigate reads them.
        onClick(main.getBtnFirst(), body -> navigate(body, 0));
        onClick(main.getBtnPrevious(), body -> navigate(body, 1));
        onClick(main.getBtnNext(), body -> navigate(body, 2));
        onClick(main.getBtnLast(), body -> navigate(body, 3));
    }

    private static void onClick(JButton button, BodyAction action) {
        button.addActionListener(e -> {
            // The body panel is looked up at click time, so one listener follows whichever screen
            // is shown; with none shown, the click does nothing.
            BodyPanel body = MainFrame.getInstance().getBodyPanel();
            if (body != null) {
                action.run(body);
            }
        });
    }

    /**
     * The screen's reports (its print box), for the record shown.
     */
    private static void print(BodyPanel body) {
        if (body.getContent() instanceof Print) {
            try {
                ((Print) body.getContent()).print();
            } catch (Exception ex) {
                // A failure in the screen's print is shown as an error box with the exception's
                // message instead of escaping the listener.
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    private static void navigate(BodyPanel body, int where) {
        if (!(body.getContent() instanceof BasePanel)) {
            return;
        }
        BasePanel bp = (BasePanel) body.getContent();
        if (where == 0) {
            bp.first();
        } else if (where == 1) {
            bp.prior();
        } else if (where == 2) {
            bp.next();
        } else {
            bp.last();
        }
        // Browsing with operation 4 after the move refreshes the toolbar and the navigation
        // buttons for the new position when this body is the one shown.
        manageComponentsState(body, 0, 4);
    }

    /**
     * A toolbar action run on the body panel current at click time.
     */
    private interface BodyAction {

        void run(BodyPanel body);
    }
}
