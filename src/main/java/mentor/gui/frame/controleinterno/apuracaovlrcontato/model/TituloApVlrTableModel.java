/*
 * Read-only table model showing one Titulo per row, with its identifier, due date and value read
 * straight from it.
 */
package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TituloApVlrTableModel extends StandardTableModel {

    public TituloApVlrTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                // The Long, Date and Double types let the table render and sort each column by its
                // real kind. Unknown indexes give Object.
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Titulo vo = (Titulo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataVencimento();
            case 2:
                return vo.getValor();
            // Indexes past 2 give an empty cell.
            default:
                return null;
        }
    }
}
