/*
 * Read-only table model showing one VendaServicosTouch per row: its description, followed by the
 * hour totals and value it stores.
 */
package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import com.touchcomp.basementor.model.vo.VendaServicosTouch;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemVendaBancoHorasTableModel extends StandardTableModel {

    public ItemVendaBancoHorasTableModel(List objects) {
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
                // Only the description is text. The three hour figures and the value are Double
                // columns, so they sort and render as numbers.
                return String.class;
            case 1:
                return Double.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        VendaServicosTouch vo = (VendaServicosTouch) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDescricao();
            case 1:
                // Total, used and bonus hours are each read as stored; no remaining balance is
                // computed here.
                return vo.getTotalHoras();
            case 2:
                return vo.getTotalHorasUtilizadas();
            case 3:
                return vo.getHorasBonificadas();
            case 4:
                return vo.getValor();
            // Indexes past 4 leave the cell empty.
            default:
                return null;
        }
    }
}
