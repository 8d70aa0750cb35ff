/*
 * Shows each SpedContabilDmpl as a read-only row holding its identifier and the number of J215
 * facts it holds, counted from getRegistroJ215.
 */
package mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model;

import com.touchcomp.basementor.model.vo.SpedContabilDmpl;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of SpedContabilDmpl, read-only.
 */
public class SpedContabilDmplTableModel extends StandardTableModel {

    public SpedContabilDmplTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                // Integer matches the int count that case 1 returns, boxed.
                return Integer.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row object must be a SpedContabilDmpl, or the cast throws ClassCastException.
        SpedContabilDmpl vo = (SpedContabilDmpl) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            // A null J215 collection counts as 0, so the cell reads 0 and not blank; a line with
            // three facts reads 3.
            case 1:
                // The number of J215 facts of the line
                return vo.getRegistroJ215() != null ? vo.getRegistroJ215().size() : 0;
            default:
                return null;
        }
    }
}
