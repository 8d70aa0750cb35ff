/*
 * Serves a list of Ncm rows in two read-only columns, the identifier as Long and the code as
 * String, reading each cell straight from the row object.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.codatividadeeconomica.model;

import com.touchcomp.basementor.model.vo.Ncm;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of Ncm, read-only.
 */
public class NcmTableModel extends StandardTableModel {

    public NcmTableModel(List objects) {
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
                return String.class;
            default:
                // Indices past 1 fall back to Object and a null value. With a column count of 2,
                // the table does not ask for them.
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must hold an Ncm, because the cast is unchecked.
        Ncm vo = (Ncm) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCodigo();
            default:
                return null;
        }
    }
}
