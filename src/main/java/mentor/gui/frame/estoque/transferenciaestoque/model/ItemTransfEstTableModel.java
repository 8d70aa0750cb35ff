/*
 * Reads each row as an ItemTransfCentroEstoque and shows it read only: product id and name, origin
 * and destination as text, and total quantity. A null product, origin or destination leaves its
 * cell empty.
 */
package mentor.gui.frame.estoque.transferenciaestoque.model;

import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The items of a transfer, one ItemTransfCentroEstoque a row; read only.
 */
public class ItemTransfEstTableModel extends StandardTableModel {

    public ItemTransfEstTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // JTable chooses renderers by these classes, so column 0 shows as a Long, column 4 as a
        // Double, and columns 1 to 3 as strings. If getValueAt changes the type it returns for a
        // column, this switch must change with it.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 4:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemTransfCentroEstoque item = (ItemTransfCentroEstoque) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return item.getProduto() == null ? null : item.getProduto().getIdentificador();
            case 1:
                return item.getProduto() == null ? null : item.getProduto().getNome();
            case 2:
                return item.getOrigem() == null ? null : item.getOrigem().toString();
            case 3:
                return item.getDestino() == null ? null : item.getDestino().toString();
            case 4:
                return item.getQuantidadeTotal();
            default:
                return null;
        }
    }
}
