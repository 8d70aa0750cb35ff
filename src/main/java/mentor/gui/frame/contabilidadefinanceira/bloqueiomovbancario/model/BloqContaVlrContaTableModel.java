/*
 * Shows each BloqueioMovimentoBancarioConta as a read-only row holding its identifier and the
 * object returned by getContaValores.
 */
package mentor.gui.frame.contabilidadefinanceira.bloqueiomovbancario.model;

import com.touchcomp.basementor.model.vo.BloqueioMovimentoBancarioConta;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of BloqueioMovimentoBancarioConta, read-only.
 */
public class BloqContaVlrContaTableModel extends StandardTableModel {

    public BloqContaVlrContaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Two, matching cases 0 and 1; any other column would get null.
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
                // Declared Object, so the account cell is drawn from its toString.
                return Object.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row object must be a BloqueioMovimentoBancarioConta, or the cast throws
        // ClassCastException.
        BloqueioMovimentoBancarioConta vo = (BloqueioMovimentoBancarioConta) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // The account object is returned whole, not an identifier or name.
                return vo.getContaValores();
            default:
                return null;
        }
    }
}
