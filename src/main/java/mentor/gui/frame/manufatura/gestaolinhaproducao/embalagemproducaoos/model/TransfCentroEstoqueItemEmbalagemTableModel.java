/*
 * Shows a list of TransferenciaCentroEstoque rows. Each row gives its identifier, transfer date,
 * and the text forms of its origin and destination, matching the order of
 * TransfCentroEstoqueItemEmbalagemColumnModel.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.model;

import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The stock centre transfers of a packed item, read only.
 */
public class TransfCentroEstoqueItemEmbalagemTableModel extends StandardTableModel {

    public TransfCentroEstoqueItemEmbalagemTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Only the first two columns have their own types; origin and destination fall to the
        // default and are reported as String.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every object in the list must be a TransferenciaCentroEstoque, or this cast throws
        // ClassCastException.
        TransferenciaCentroEstoque t = (TransferenciaCentroEstoque) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return t.getIdentificador();
            case 1:
                return t.getDataTransferencia();
            case 2:
                // A missing origin or destination gives a null cell instead of calling toString on
                // null.
                return t.getOrigem() != null ? t.getOrigem().toString() : null;
            case 3:
                return t.getDestino() != null ? t.getDestino().toString() : null;
            default:
                return null;
        }
    }
}
