/*
 * Shows BorderoChequeTerceirosMovBancario rows, one getter per column, in the same order as
 * BorderoChequesTercColumnModel. No cell can be edited.
 */
package mentor.gui.frame.financeiro.borderocheques.model;

import com.touchcomp.basementor.model.vo.BorderoChequeTerceirosMovBancario;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of BorderoChequeTerceirosMovBancario, read-only.
 */
public class BorderoChequesTercTableModel extends StandardTableModel {

    public BorderoChequesTercTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Must match the five columns built by the matching column model.
        return 5;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Only the identifier is typed (Long); every other column uses Object and is shown by its
        // own text.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
            case 2:
                return Object.class;
            case 3:
                return Object.class;
            case 4:
                return Object.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row object must be a BorderoChequeTerceirosMovBancario, or this cast throws
        // ClassCastException.
        BorderoChequeTerceirosMovBancario vo = (BorderoChequeTerceirosMovBancario) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getChequeTerceiros();
            case 2:
                return vo.getBorderoChequeTerceiros();
            case 3:
                return vo.getMovimentoBancarioCredito();
            case 4:
                return vo.getMovimentoBancarioDebito();
            default:
                return null;
        }
    }
}
