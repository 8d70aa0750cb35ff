/*
 * Read-only table model whose rows are GrApuracaoItemVendaTouch links. Every column reads the
 * linked sale item, giving the sale's description, the due date and the value.
 */
package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import com.touchcomp.basementor.model.vo.GrApuracaoItemVendaTouch;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemVendaRenTableModel extends StandardTableModel {

    public ItemVendaRenTableModel(List objects) {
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
                return String.class;
            case 1:
                // Column 1 is declared as Date so the table renders and sorts it as a date.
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
        GrApuracaoItemVendaTouch vo = (GrApuracaoItemVendaTouch) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The description comes from one level further up, from the sale the item belongs
                // to, so both links must be set.
                return vo.getItemVendaServicos().getVendaServicosTouch().getDescricao();
            case 1:
                return vo.getItemVendaServicos().getDataVencimento();
            case 2:
                return vo.getItemVendaServicos().getValor();
            default:
                return null;
        }
    }
}
