package contato.swing;

import java.awt.Component;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.AbstractButton;

/**
 * The components that a check box or radio button turns on, or shows, while selected (or, given
 * false, while not selected).
 */
class ContatoSelectionControls {

    private final AbstractButton button;
    private final Map<Component, Boolean> enable = new LinkedHashMap<>();
    private final Map<Component, Boolean> visibility = new LinkedHashMap<>();

    ContatoSelectionControls(AbstractButton button) {
        this.button = button;
    }

    void addEnable(Component component, boolean whenSelected) {
        enable.put(component, whenSelected);
        apply();
    }

    void addVisibility(Component component, boolean whenSelected) {
        visibility.put(component, whenSelected);
        apply();
    }

    /**
     * Puts the components in line with the selection. The enabled state follows only while the
     * button is itself on, so that a browsing screen stays locked.
     */
    void apply() {
        for (Map.Entry<Component, Boolean> e : visibility.entrySet()) {
            e.getKey().setVisible(button.isSelected() == e.getValue());
        }
        if (button.isEnabled()) {
            for (Map.Entry<Component, Boolean> e : enable.entrySet()) {
                e.getKey().setEnabled(button.isSelected() == e.getValue());
            }
        }
    }

    /**
     * A flag of 1 selects; any other value, or null, doesn't.
     */
    static boolean isFlag(Object flag) {
        if (flag instanceof Number) {
            return ((Number) flag).intValue() == 1;
        }
        return flag != null && flag.toString().trim().equals("1");
    }
}
