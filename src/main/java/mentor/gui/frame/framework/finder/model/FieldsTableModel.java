/*
 * Reads each row as an Object array holding a SearchClassField and its print flag. Checkbox
 * changes are written back into that same array, so the caller's list carries the user's choice.
 */
package mentor.gui.frame.framework.finder.model;

import com.touchcomp.basementor.model.vo.SearchClassField;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Fields that may be printed from a search: each row is {field, print}, and only the mark is
 * editable.
 */
public class FieldsTableModel extends StandardTableModel {

    public FieldsTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return column == 1 ? Boolean.class : String.class;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return column == 1;
    }

    @Override
    public Object getValueAt(int row, int column) {
        Object[] ob = (Object[]) getObject(row);
        // Column 0 shows the field's description; column 1 returns the stored flag exactly as it
        // is.
        return column == 0 ? ((SearchClassField) ob[0]).getDescricao() : ob[1];
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        // Stores a plain boolean: false for anything other than Boolean.TRUE.
        if (column == 1) {
            ((Object[]) getObject(row))[1] = Boolean.TRUE.equals(value);
        }
    }
}
