/*
 * Reads each row as a PrevOcupCelulaProdutiva and gives five cells in OcupCelProdColumnModel's
 * order: the cell's description, the start and end dates, and the planned and expected-efficiency
 * hours.
 */
package mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model;

import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Read-only rows of PrevOcupCelulaProdutiva: the cell, when it is occupied and for how many hours.
 */
public class OcupCelProdTableModel extends StandardTableModel {

    public OcupCelProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Columns 1 and 2 are Date, so the table uses its date renderer. Every index from 3 up,
        // including any index past 4, reports Double.
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
            case 2:
                return Date.class;
            default:
                return Double.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PrevOcupCelulaProdutiva p = (PrevOcupCelulaProdutiva) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row with no productive cell shows an empty cell instead of failing.
                return p.getCelulaProdutiva() != null ? p.getCelulaProdutiva().getDescricao() : null;
            case 1:
                return p.getDataInicial();
            case 2:
                return p.getDataFinal();
            case 3:
                return p.getNumeroHoras();
            case 4:
                return p.getNumeroHorasEficEsperada();
            default:
                return null;
        }
    }
}
