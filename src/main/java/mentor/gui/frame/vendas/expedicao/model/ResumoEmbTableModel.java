/*
 * Shows EmbalagemExpedicao rows read-only, reading each value from the box on every call. A box
 * changed elsewhere therefore shows its new values on the next read.
 */
package mentor.gui.frame.vendas.expedicao.model;

import com.touchcomp.basementor.model.vo.EmbalagemExpedicao;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The boxes of a shipment: number, package, date checked, weights and whether it is sealed.
 */
public class ResumoEmbTableModel extends StandardTableModel {

    /**
     * Six column classes. The last, Boolean, holds the sealed flag worked out in getValueAt.
     */
    private final Class[] types = new Class[]{
        Integer.class, String.class, Date.class, Double.class, Double.class, Boolean.class
    };

    public ResumoEmbTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return types.length;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EmbalagemExpedicao e = (EmbalagemExpedicao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return e.getNrEmbalagem();
            case 1:
                // The package is shown through its toString, and a box with no package gives an
                // empty cell.
                return e.getEmbalagem() != null ? e.getEmbalagem().toString() : null;
            case 2:
                return e.getDataConferencia();
            case 3:
                return e.getPesoBruto();
            case 4:
                return e.getPesoLiquido();
            case 5:
                // The short flag shows as true only when it equals 1. Null, 0 or any other value
                // shows false, so boxes built with flag 0 start unsealed.
                return e.getLacraEmbalagem() != null && e.getLacraEmbalagem() == 1;
            default:
                return null;
        }
    }
}
