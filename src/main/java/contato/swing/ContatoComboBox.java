package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box of the program's screens, over a list of objects shown by their toString.
 */
public class ContatoComboBox extends JComboBox implements ContatoControllerComponent, ContatoClearComponent {

    public ContatoComboBox() {
        super(new DefaultComboBoxModel());
        putClientProperty(ACCESS, READ_WRITE);
    }

    public ContatoComboBox(ComboBoxModel model) {
        super(model);
        putClientProperty(ACCESS, READ_WRITE);
    }

    public ContatoComboBox(Object[] items) {
        this(new DefaultComboBoxModel(items));
    }

    /**
     * The objects of the combo box, in their order.
     */
    public List getObjects() {
        List objects = new ArrayList();
        ComboBoxModel model = getModel();
        for (int i = 0; i < model.getSize(); i++) {
            objects.add(model.getElementAt(i));
        }
        return objects;
    }

    /**
     * Shows the objects, none of them selected, so that choosing one is told to the listeners.
     */
    public void setObjects(List objects) {
        setModel(new DefaultComboBoxModel(objects == null ? new Object[0] : objects.toArray()));
        setSelectedIndex(-1);
    }

    /**
     * Removes every object.
     */
    public void clearData() {
        setModel(new DefaultComboBoxModel());
    }

    /**
     * Selects the object at the index; an index past the last object leaves none selected.
     */
    @Override
    public void setSelectedIndex(int index) {
        super.setSelectedIndex(index >= getItemCount() ? -1 : index);
    }

    /**
     * The tool tip set, or else the text of the object selected, which the combo shows as its tip.
     */
    @Override
    public String getToolTipText() {
        String tip = super.getToolTipText();
        return tip != null || getSelectedItem() == null ? tip : getSelectedItem().toString();
    }

    /**
     * Leaves no object selected.
     */
    @Override
    public void clear() {
        setSelectedIndex(-1);
    }
}
