/*
 * Shows each ItemContSindicalEvento of the union contribution as a read-only row. Every column is
 * read from the item's TipoCalculoEvento: its event's code and description, and its calculation
 * type's description.
 */
package mentor.gui.frame.rh.contsindical.model;

import com.touchcomp.basementor.model.vo.ItemContSindicalEvento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The union contribution's events, one ItemContSindicalEvento a row.
 */
public class EsocContSindicalTableModel extends StandardTableModel {

    /**
     * The length of this array gives the column count, three, and its classes set how each column
     * is rendered.
     */
    private final Class[] types = {Long.class, String.class, String.class};

    public EsocContSindicalTableModel(List objects) {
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
        // No cell is ever editable; rows change only through the list behind the model.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemContSindicalEvento vo = (ItemContSindicalEvento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Expects each item to have a TipoCalculoEvento with an Evento; the code and the
                // description both read through that chain.
                return vo.getTipoCalculoEvento().getEvento().getCodigo();
            case 1:
                return vo.getTipoCalculoEvento().getEvento().getDescricao();
            case 2:
                // A missing calculation type shows as empty text instead of failing.
                return vo.getTipoCalculoEvento().getTipoCalculo() != null ? vo.getTipoCalculoEvento().getTipoCalculo().getDescricao() : "";
            default:
                return null;
        }
    }
}
