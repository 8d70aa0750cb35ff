/*
 * Shows a list of MovimentoBancario objects as seven columns, each cell reading one getter of the
 * row's object. getColumnCount, getColumnClass and getValueAt all use the same index order, so a
 * change to one column must be made in all three. Columns 1 and 4 return whole related objects and
 * are typed Object.
 */
package mentor.gui.frame.financeiro.transferenciacontavalor.modelo;

import com.touchcomp.basementor.model.vo.MovimentoBancario;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of MovimentoBancario, read-only.
 */
public class MovimentoBancarioTableModel extends StandardTableModel {

    public MovimentoBancarioTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Must match the cases of getValueAt; a larger count would show null cells from its
        // default branch.
        return 7;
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
                return Object.class;
            case 2:
                return Short.class;
            case 3:
                return Double.class;
            case 4:
                return Object.class;
            case 5:
                return Date.class;
            case 6:
                return Date.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row object is cast to MovimentoBancario; a row of any other type throws
        // ClassCastException here.
        MovimentoBancario vo = (MovimentoBancario) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getIntegracaoMovBancarioMovimento();
            case 2:
                return vo.getDebCred();
            case 3:
                return vo.getValor();
            case 4:
                return vo.getContaValor();
            case 5:
                return vo.getDataLancamento();
            case 6:
                return vo.getDataCompensacao();
            // Indexes outside 0 to 6 give an empty cell.
            default:
                return null;
        }
    }
}
