/*
 * Shows PackingEmbalagemProducaoOS rows read-only as identifier, registration date and how many
 * entries the packing holds.
 */
package mentor.gui.frame.vendas.expedicao.model;

import com.touchcomp.basementor.model.vo.PackingEmbalagemProducaoOS;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The packings of production packages taken into the shipment.
 */
public class PackingEmbOSTableModel extends StandardTableModel {

    /**
     * Column classes in order: Date for column 1 and Integer for the count in column 2.
     */
    private final Class[] types = new Class[]{
        Long.class, Date.class, Integer.class
    };

    public PackingEmbOSTableModel(List objects) {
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
        PackingEmbalagemProducaoOS p = (PackingEmbalagemProducaoOS) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return p.getIdentificador();
            case 1:
                return p.getDataCadastro();
            case 2:
                // The count is the size of the packing's item list. No list counts as 0 rather
                // than an empty cell, and a packing with four items shows 4.
                return p.getItens() != null ? p.getItens().size() : 0;
            default:
                return null;
        }
    }
}
