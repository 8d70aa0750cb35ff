/*
 * Read-only table model listing ItemReembolsoApuracao rows by identifier and value, both read
 * directly from each item with no lookups through other objects.
 */
package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import com.touchcomp.basementor.model.vo.ItemReembolsoApuracao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemReembolsoApuracaoTableModel extends StandardTableModel {

    public ItemReembolsoApuracaoTableModel(List objects) {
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
                // The Long and Double column types make both columns numeric for sorting and
                // display. Unknown indexes give Object.
                return Long.class;
            case 1:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemReembolsoApuracao vo = (ItemReembolsoApuracao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getValor();
            // An index beyond 1 yields an empty cell.
            default:
                return null;
        }
    }
}
