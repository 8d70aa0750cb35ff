/*
 * Adapts a list of QueryMentorControle objects to a Swing table with three columns: the query
 * text, an executed flag and a computed constraint length. Reads turn the stored short flag into a
 * boolean and edits turn it back. Only the first two columns accept edits.
 */
package mentor.gui.frame.controleinterno.versao.model;

import com.touchcomp.basementor.model.vo.QueryMentorControle;
import com.touchcomp.basementortools.tools.database.ToolDatabase;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class QueryTableModel extends StandardTableModel {

    public QueryTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Boolean.class;
            case 2:
                return Integer.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0: return true;
            case 1: return true;
            default: return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        QueryMentorControle q = (QueryMentorControle) getObject(rowIndex);
        switch (columnIndex) {
            case 0: return q.getQuery();
            // A null flag reads as false, and only the value 1 reads as true, so any other stored
            // number also shows unchecked.
            case 1: return ((q.getExecutado()!=null) && (q.getExecutado() == 1));
            // Recomputed from the query text on every read, so editing column 0 changes this value
            // too.
            case 2: return ToolDatabase.getConstraintLength(q.getQuery());
            default: return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        QueryMentorControle q = (QueryMentorControle) getObject(row);
        switch (column) {
            case 0: q.setQuery((String) aValue);
                break;
            // Writes 1 for checked and 0 for unchecked; column 2 has no case because it is derived
            // and cannot be edited.
            case 1: q.setExecutado((Boolean) aValue ? (short) 1 : (short) 0);
                break;
        }
    }
}
