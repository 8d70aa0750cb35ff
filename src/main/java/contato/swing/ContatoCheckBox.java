package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;

import java.awt.Component;

import javax.swing.JCheckBox;

/**
 * Check box of the program's screens. It can hold its state as a flag (1 selected, 0 not), and turn
 * other components on or show them while selected (or, given false, while not selected).
 */
public class ContatoCheckBox extends JCheckBox implements ContatoControllerComponent, ContatoClearComponent {

    private final ContatoSelectionControls controls = new ContatoSelectionControls(this);

    public ContatoCheckBox() {
        super();
        putClientProperty(ACCESS, READ_WRITE);
        addItemListener(e -> applyControls());
    }

    public Short isSelectedFlag() {
        return isSelected() ? (short) 1 : (short) 0;
    }

    public void setSelectedFlag(Number flag) {
        setSelected(ContatoSelectionControls.isFlag(flag));
    }

    public void setSelectedFlag(String flag) {
        setSelected(ContatoSelectionControls.isFlag(flag));
    }

    public void addComponentToControlEnable(Component component) {
        controls.addEnable(component, true);
    }

    public void addComponentToControlEnable(Component component, boolean whenSelected) {
        controls.addEnable(component, whenSelected);
    }

    public void addComponentToControlVisibility(Component component) {
        controls.addVisibility(component, true);
    }

    public void addComponentToControlVisibility(Component component, Boolean whenSelected) {
        controls.addVisibility(component, whenSelected == null || whenSelected);
    }

    /**
     * Puts the controlled components in line with the selection.
     */
    public void applyControls() {
        controls.apply();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (controls != null) {
            controls.apply();
        }
    }

    @Override
    public void clear() {
        setSelected(false);
    }
}
