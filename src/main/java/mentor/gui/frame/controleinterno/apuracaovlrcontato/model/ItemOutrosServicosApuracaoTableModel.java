/*
 * Read-only table model listing ItemOutrosServicosApuracao rows by their identifier and value,
 * both read straight from each item.
 */
package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import com.touchcomp.basementor.model.vo.ItemOutrosServicosApuracao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemOutrosServicosApuracaoTableModel extends StandardTableModel {

    public ItemOutrosServicosApuracaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell is editable, so the table only displays the items.
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                // The identifier is declared Long and the value Double so that both sort and
                // render as numbers. Other indexes fall back to Object.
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
        ItemOutrosServicosApuracao vo = (ItemOutrosServicosApuracao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getValor();
            default:
                return null;
        }
    }
}
