/*
 * A JList whose objects are added, removed, read back and cleared through a DefaultListModel.
 * Every change goes through getListModel. When the current model is not a DefaultListModel, it
 * swaps in an editable copy first, so a model set with setModel still works.
 */
package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;
import contato.swing.list.ContatoListModel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListModel;

/**
 * List of the program's screens, over objects shown by their toString.
 */
public class ContatoList extends JList implements ContatoControllerComponent, ContatoClearComponent {

    public ContatoList() {
        super(new ContatoListModel());
        putClientProperty(ACCESS, READ_WRITE);
    }

    private DefaultListModel getListModel() {
        ListModel model = getModel();
        if (model instanceof DefaultListModel) {
            return (DefaultListModel) model;
        }
        // A model that isn't a DefaultListModel is copied element by element into a new
        // ContatoListModel, which is then installed, so later edits act on the copy.
        DefaultListModel copy = new ContatoListModel();
        for (int i = 0; i < model.getSize(); i++) {
            copy.addElement(model.getElementAt(i));
        }
        setModel(copy);
        return copy;
    }

    public void addObject(Object object) {
        getListModel().addElement(object);
    }

    public void addObjects(List objects) {
        addObjects(objects, true);
    }

    /**
     * Adds the objects after those there (append), or shows them in their place.
     */
    public void addObjects(List objects, boolean append) {
        DefaultListModel model = getListModel();
        if (!append) {
            // Without append the list is emptied first, and a null list then leaves it empty.
            model.clear();
        }
        if (objects != null) {
            for (Object o : objects) {
                model.addElement(o);
            }
        }
    }

    public List getObjects() {
        List objects = new ArrayList();
        // Reads the installed model directly, so no copy is made just to read.
        ListModel model = getModel();
        for (int i = 0; i < model.getSize(); i++) {
            objects.add(model.getElementAt(i));
        }
        return objects;
    }

    public void removeSelectedObject() {
        DefaultListModel model = getListModel();
        int[] selected = getSelectedIndices();
        // Removes from the highest selected index down, because each removal shifts the later
        // indices. With 1 and 3 selected, removing 1 first would move the old 3 to index 2.
        for (int i = selected.length - 1; i >= 0; i--) {
            model.remove(selected[i]);
        }
    }

    @Override
    public void clear() {
        getListModel().clear();
    }
}
