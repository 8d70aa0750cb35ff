package contato.manage;

import contato.interfaces.ContatoControllerComponent;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.JViewport;

/**
 * Turns the fields of a screen on and off as its toolbar moves between browsing, editing and
 * inserting.
 *
 * Each field carries an access level in its "ACCESS" client property: 0 never editable, 1
 * editable when editing or inserting, 2 editable when inserting only, -10 left alone (the
 * default of a Contato field is 1). An access level set on a panel holds for every field inside.
 *
 * The state is the screen's: 0 browsing, 1 editing, 2 inserting, 3 editing as well, 4 a record
 * being inserted or edited whose item panel waits for its own toolbar. A panel with its own item
 * toolbar (ContatoToolbarItens) is a sub-resource: its fields follow that toolbar, not the state.
 *
 * The item toolbars are switched on, in their waiting state, when asked (itemToolbars) or when the
 * operation is a new record (0), and the operation 5 shuts the whole panel, item toolbars
 * included. An item panel inside the panel given is also shut while browsing (state 0); the
 * toolbar of the panel given itself only when it wasn't asked for. The other operations (1 edit,
 * 3 confirm, 4 browse or cancel) leave them as they are.
 */
public class ContatoManageComponents {

    public static final int OP_NOVO = 0;
    public static final int OP_FECHAR = 5;

    private ContatoManageComponents() {
    }

    public static void manageComponentsState(Container container, int state, boolean itemToolbars, int op) {
        manage(container, state, itemToolbars, op, null);
    }

    /**
     * Used by a composite field (a finder) on its own parts.
     */
    public static void manageComponentsStateInternal(Container container, int state, boolean itemToolbars, int op) {
        manage(container, state, itemToolbars, op, null);
    }

    /**
     * Treats the panel as a sub-resource seen from its screen: its item toolbar is switched as
     * described above and its fields follow that toolbar.
     */
    public static void manageComponentsStateExternal(Container container, int state, boolean itemToolbars, int op) {
        List<Component> toggles = new ArrayList<>();
        manageSubResource(container, getToolbarItens(container), state, itemToolbars, op, false, null, toggles);
        applyToggles(toggles);
    }

    public static void manageComponentsStateExternalInternal(Container container, int state, boolean itemToolbars, int op) {
        manage(container, state, itemToolbars, op, null);
    }

    /**
     * Used by an item toolbar on its own panel, which it leaves out of the pass; an item being
     * typed switches on the item toolbars nested in it.
     */
    public static void manageComponentsState(Container container, int state, ContatoToolbarItens self) {
        manage(container, state, state != 0, -1, self);
    }

    /**
     * Puts the item toolbar (or the toolbar of the item panel given) in the given state (0
     * waiting, 1 editing, 2 inserting) and turns it on or off.
     */
    public static void manageToolbarItens(Component component, int state, boolean enabled) {
        ContatoToolbarItens toolbar = component instanceof ContatoToolbarItens ? (ContatoToolbarItens) component : getToolbarItens(component);
        if (toolbar != null) {
            toolbar.setState(state);
            toolbar.setEnabled(enabled);
        }
    }

    /**
     * Puts the item toolbar's buttons in line with the given state.
     */
    public static void manageButtonsState(int state, ContatoToolbarItens toolbar) {
        toolbar.setState(state);
    }

    private static void manage(Container container, int state, boolean itemToolbars, int op, ContatoToolbarItens self) {
        if (container == null) {
            return;
        }
        List<Component> toggles = new ArrayList<>();
        walk(container, combine(null, getAccess(container)), state, itemToolbars, op, self, toggles);
        applyToggles(toggles);
    }

    private static void walk(Container parent, Integer inherited, int state, boolean itemToolbars, int op,
            ContatoToolbarItens self, List<Component> toggles) {
        for (Component child : parent.getComponents()) {
            Integer access = getAccess(child);
            if (child == self || (access != null && access == ContatoControllerComponent.DONT_CONTROLLER)) {
                continue;
            }
            if (child instanceof ContatoToolbarItens) {
                // A toolbar met here, not through its item panel, is the panel given's own.
                manageToolbar((ContatoToolbarItens) child, state, itemToolbars, op, false);
                continue;
            }
            ContatoToolbarItens own = getToolbarItens(child);
            if (own != null && own != self) {
                manageSubResource((Container) child, own, state, itemToolbars, op, true, inherited, toggles);
                continue;
            }
            Integer effective = combine(inherited, access);
            if (isContainer(child)) {
                walk((Container) child, effective, state, itemToolbars, op, self, toggles);
            } else if (child instanceof ContatoControllerComponent || access != null) {
                apply(child, effective == null ? ContatoControllerComponent.READ_WRITE : effective, state, op);
                if (child instanceof ContatoCheckBox || child instanceof ContatoRadioButton) {
                    toggles.add(child);
                }
            }
        }
    }

    private static void manageSubResource(Container panel, ContatoToolbarItens toolbar, int state, boolean itemToolbars,
            int op, boolean nested, Integer inherited, List<Component> toggles) {
        int fieldState = 0;
        if (toolbar != null) {
            manageToolbar(toolbar, state, itemToolbars, op, nested);
            fieldState = toolbar.isEnabled() ? toolbar.getState() : 0;
        }
        walk(panel, inherited, op == OP_FECHAR ? 0 : fieldState, false, -1, toolbar, toggles);
    }

    private static void manageToolbar(ContatoToolbarItens toolbar, int state, boolean itemToolbars, int op, boolean nested) {
        if (op == OP_FECHAR || (nested && state == 0)) {
            manageToolbarItens(toolbar, 0, false);
        } else if (itemToolbars || op == OP_NOVO) {
            manageToolbarItens(toolbar, 0, true);
        } else if (state == 0) {
            manageToolbarItens(toolbar, 0, false);
        }
    }

    private static void apply(Component component, int access, int state, int op) {
        boolean editable = op != OP_FECHAR
                && ((access == ContatoControllerComponent.READ_WRITE && (state == 1 || state == 2 || state == 3))
                || (access == ContatoControllerComponent.READ_WRITE_DONT_UPDATE && state == 2));
        if (component instanceof ContatoTable) {
            // A table stays on, so that its rows can be read and selected; only its cells lock.
            ((ContatoTable) component).setEditable(editable);
        } else {
            component.setEnabled(editable);
        }
    }

    private static void applyToggles(List<Component> toggles) {
        for (Component c : toggles) {
            if (c instanceof ContatoCheckBox) {
                ((ContatoCheckBox) c).applyControls();
            } else if (c instanceof ContatoRadioButton) {
                ((ContatoRadioButton) c).applyControls();
            }
        }
    }

    /**
     * The access level of a field inside a panel: a read-only panel makes it read-only, a panel
     * editable on inserting only makes it so, a read-write panel leaves it its own.
     */
    private static Integer combine(Integer panel, Integer own) {
        if (panel == null || panel == ContatoControllerComponent.READ_WRITE || panel == ContatoControllerComponent.DONT_CONTROLLER) {
            return own;
        }
        if (panel == ContatoControllerComponent.READ_ONLY) {
            return panel;
        }
        return own != null && own == ContatoControllerComponent.READ_ONLY ? own : panel;
    }

    private static boolean isContainer(Component c) {
        return c instanceof JPanel || c instanceof JScrollPane || c instanceof JViewport || c instanceof JTabbedPane
                || c instanceof JSplitPane || c instanceof JToolBar || c instanceof JLayeredPane || c instanceof JRootPane
                || c instanceof JInternalFrame || c instanceof Box;
    }

    private static Integer getAccess(Component c) {
        if (c instanceof JComponent) {
            Object access = ((JComponent) c).getClientProperty(ContatoControllerComponent.ACCESS);
            if (access instanceof Number) {
                return ((Number) access).intValue();
            }
        }
        return null;
    }

    private static ContatoToolbarItens getToolbarItens(Component c) {
        if (c instanceof JComponent) {
            Object toolbar = ((JComponent) c).getClientProperty(ContatoToolbarItens.TOOLBAR_ITENS);
            if (toolbar instanceof ContatoToolbarItens) {
                return (ContatoToolbarItens) toolbar;
            }
        }
        return null;
    }
}
