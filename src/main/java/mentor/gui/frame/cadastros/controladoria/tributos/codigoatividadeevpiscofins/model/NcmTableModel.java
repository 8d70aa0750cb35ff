/*
 * Shows a list of Ncm objects read-only in two columns, each row's identifier and its code.
 */
package mentor.gui.frame.cadastros.controladoria.tributos.codigoatividadeevpiscofins.model;

import com.touchcomp.basementor.model.vo.Ncm;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NcmTableModel extends StandardTableModel {

    public NcmTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Only column 0 is Long; the code column is declared String.
        return columnIndex == 0 ? Long.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row object is cast to Ncm, so the list given to the constructor must hold only Ncm
        // objects.
        Ncm ncm = (Ncm) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return ncm.getIdentificador();
            case 1:
                return ncm.getCodigo();
            default:
                // Any other column index gives null.
                return null;
        }
    }
}
