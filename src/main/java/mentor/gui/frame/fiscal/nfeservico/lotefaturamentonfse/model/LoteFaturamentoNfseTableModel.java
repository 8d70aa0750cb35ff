/*
 * Serves a list of Rps objects, one per row, to a read-only table whose columns are declared by
 * LoteFaturamentoNfseColumn. Each cell is read straight from the row's Rps on demand.
 */
package mentor.gui.frame.fiscal.nfeservico.lotefaturamentonfse.model;

import com.touchcomp.basementor.model.vo.Rps;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LoteFaturamentoNfseTableModel extends StandardTableModel {

    public LoteFaturamentoNfseTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The classes tell the table how to render each column, so each one must match the type
        // returned by the Rps getter for the same index in getValueAt.
        switch (columnIndex) {
            case 0: return Long.class;
            case 1: return Integer.class;
            case 2: return String.class;
            case 3: return Date.class;
            case 4: return String.class;
            case 5: return Double.class;
            case 6: return Integer.class;
            default: return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row is cast to Rps, so the list given to the constructor must hold only Rps
        // objects.
        Rps rps = (Rps) getObject(rowIndex);
        switch (columnIndex) {
            case 0: return rps.getIdentificador();
            case 1: return rps.getNumero();
            case 2: return rps.getSerie();
            case 3: return rps.getDataEmissao();
            // With no taker unit the cell shows an empty string rather than null.
            case 4: return rps.getUnidadeTomPrestRPS() != null ? rps.getUnidadeTomPrestRPS().toString() : "";
            case 5: return rps.getValorLiquidoNfse();
            case 6: return rps.getNumeroNFse();
            default: return null;
        }
    }
}
