/*
 * Shows each TransfEstoquePCPLinItem read only as origin and destination stock centre text plus
 * the identifier of its transfer.
 */
package mentor.gui.frame.estoque.transferenciaestoquepcplin.model;

import com.touchcomp.basementor.model.vo.TransfEstoquePCPLinItem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The origin/destination pairs of a production line transfer, with the transfer generated for
 * each; read only.
 */
public class ItemTransfEstPCPTableModel extends StandardTableModel {

    public ItemTransfEstPCPTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Only column 2, the transfer identifier, is typed Long so JTable renders it as a number;
        // the two centre columns are strings.
        return columnIndex == 2 ? Long.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TransfEstoquePCPLinItem item = (TransfEstoquePCPLinItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return item.getCentroEstoqueOrin() == null ? null : item.getCentroEstoqueOrin().toString();
            case 1:
                return item.getCentroEstoqueDest() == null ? null : item.getCentroEstoqueDest().toString();
            case 2:
                // An item whose transfer is not set shows an empty cell instead of an identifier.
                return item.getTransferenciaCentroEst() == null ? null : item.getTransferenciaCentroEst().getIdentificador();
            default:
                return null;
        }
    }
}
