/*
 * Shows pre-accuracy records as a four-column table. getColumnClass declares the identifier as
 * Long, the two dates as Date and the stock centre as String, and getValueAt reads the matching
 * getter of the record in that row.
 */
package mentor.gui.frame.estoque.apuracidadeestoque.model;

import com.touchcomp.basementor.model.vo.PreAcuracidadeEst;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * One pre-accuracy (PreAcuracidadeEst) a row; read-only.
 */
public class PreAcuracidadeTableModel extends StandardTableModel {

    public PreAcuracidadeTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
            case 2:
                return Date.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each element must be a PreAcuracidadeEst; any other type fails this cast with
        // ClassCastException.
        PreAcuracidadeEst p = (PreAcuracidadeEst) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return p.getIdentificador();
            case 1:
                return p.getDataCadastro();
            case 2:
                return p.getDataApuracidadeEstoque();
            case 3:
                // The stock centre is shown by its toString, and the cell is empty when none is
                // set.
                return p.getCentroEstoque() != null ? p.getCentroEstoque().toString() : null;
        }
        // Any column index outside 0 to 3 gives an empty cell.
        return null;
    }
}
