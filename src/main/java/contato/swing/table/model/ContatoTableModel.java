package contato.swing.table.model;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Table model over a list of objects, one object a row; subclasses say what each column shows.
 */
public abstract class ContatoTableModel extends AbstractTableModel {

    private List objects;

    public ContatoTableModel(List objects) {
        setObjects(objects);
    }

    public List getObjects() {
        return objects;
    }

    /**
     * Shows the given list, which the model keeps and changes as rows are added or removed.
     */
    public void setObjects(List objects) {
        this.objects = objects != null ? objects : new ArrayList();
        fireTableDataChanged();
    }

    public Object getObject(int row) {
        return objects.get(row);
    }

    @Override
    public int getRowCount() {
        return objects == null ? 0 : objects.size();
    }

    @Override
    public int getColumnCount() {
        return 0;
    }

    public void addRow(Object object) {
        objects.add(object);
        fireTableRowsInserted(objects.size() - 1, objects.size() - 1);
    }

    public void addRows(List newObjects) {
        addRows(newObjects, true);
    }

    /**
     * Adds the objects after the rows there (append), or shows them in place of those rows. In
     * the latter case the model keeps the list given, so that the rows added or removed reach the
     * record that owns it.
     */
    public void addRows(List newObjects, boolean append) {
        if (!append) {
            setObjects(newObjects);
        } else if (newObjects != null && !newObjects.isEmpty()) {
            int first = objects.size();
            objects.addAll(newObjects);
            fireTableRowsInserted(first, objects.size() - 1);
        }
    }

    public void removeRow(int row) {
        objects.remove(row);
        fireTableRowsDeleted(row, row);
    }

    public void removeRow(Object object) {
        int row = objects.indexOf(object);
        if (row >= 0) {
            removeRow(row);
        }
    }

    public void delete(int row) {
        removeRow(row);
    }

    public void clear() {
        setObjects(new ArrayList());
    }

    public void refresh() {
        fireTableDataChanged();
    }
}
