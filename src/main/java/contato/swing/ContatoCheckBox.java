package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;

import java.awt.Component;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JCheckBox;

/**
 * Check box of the program's screens. It can hold its state as a flag (1 selected, 0 not), and turn other components on or
 * show them while selected (or, given false, while not selected).
 */
public class ContatoCheckBox extends JCheckBox implements ContatoControllerComponent, ContatoClearComponent {

    private final Map<Component, Boolean> controlEnable = new LinkedHashMap<>();
    private final Map<Component, Boolean> controlVisibility = new LinkedHashMap<>();

    public ContatoCheckBox() {
        super();
        putClientProperty(ACCESS, READ_WRITE);
        addItemListener(e -> applyControls());
    }

    public Short isSelectedFlag() {
        return isSelected() ? (short) 1 : (short) 0;
    }

    /**
     * Selects when the flag is 1; any other value, or null, clears the selection.
     */
    public void setSelectedFlag(Number flag) {
        setSelected(flag != null && flag.intValue() == 1);
    }

    public void setSelectedFlag(String flag) {
        setSelected(flag != null && flag.trim().equals("1"));
    }

    public void addComponentToControlEnable(Component component) {
        addComponentToControlEnable(component, true);
    }

    /**
     * The component is on while the selection equals whenSelected.
     */
    public void addComponentToControlEnable(Component component, boolean whenSelected) {
        controlEnable.put(component, whenSelected);
        applyControls();
    }

    public void addComponentToControlVisibility(Component component) {
        addComponentToControlVisibility(component, true);
    }

    public void addComponentToControlVisibility(Component component, Boolean whenSelected) {
        controlVisibility.put(component, whenSelected == null || whenSelected);
        applyControls();
    }

    /**
     * Puts the controlled components in line with the selection. The enabled state follows only
     * while this component is itself on, so that a browsing screen stays locked.
     */
    public void applyControls() {
        for (Map.Entry<Component, Boolean> e : controlVisibility.entrySet()) {
            e.getKey().setVisible(isSelected() == e.getValue());
        }
        if (isEnabled()) {
            for (Map.Entry<Component, Boolean> e : controlEnable.entrySet()) {
                e.getKey().setEnabled(isSelected() == e.getValue());
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (controlEnable != null) {
            applyControls();
        }
    }

    @Override
    public void clear() {
        setSelected(false);
    }

    @Override
    public void setReadOnly() {
        putClientProperty(ACCESS, READ_ONLY);
        setEnabled(false);
    }

    @Override
    public void setReadWrite() {
        putClientProperty(ACCESS, READ_WRITE);
    }

    @Override
    public void setReadWriteDontUpdate() {
        putClientProperty(ACCESS, READ_WRITE_DONT_UPDATE);
    }

    @Override
    public void setDontController() {
        putClientProperty(ACCESS, DONT_CONTROLLER);
    }
}
