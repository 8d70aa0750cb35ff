/*
 * Each row is a SuiteVersaoItem, shown read only. getValueAt converts two of its fields for
 * display: the version type becomes text and the numeric validated field becomes a Boolean. The
 * class also registers as a button column listener.
 */
package mentor.gui.frame.controleinterno.suiteversao.model;

import com.touchcomp.basementor.model.vo.SuiteVersaoItem;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;

public class SuiteVersaoItemTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public SuiteVersaoItemTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 2:
                return Boolean.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SuiteVersaoItem vo = (SuiteVersaoItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // A missing type gives an empty cell rather than a call on null.
                return vo.getTipoBDVersao() == null ? null : vo.getTipoBDVersao().toString();
            case 2:
                // Only the number 1 counts as validated. For example, null, 0 or 2 all show
                // unchecked.
                return vo.getValidado() != null && vo.getValidado() == 1;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Stores nothing. It only tells listeners the cell changed, so the table repaints it from
        // getValueAt.
        fireTableCellUpdated(row, column);
    }

    @Override
    public void action(JTable table, int row, int column) {
    }
}
