/*
 * Shows each region item as a read-only row of its region's identifier and name. The column types
 * sit in one array, so getColumnCount and getColumnClass agree.
 */
package mentor.gui.frame.pessoas.representante.model;

import com.touchcomp.basementor.model.vo.ItemRepresentanteRegiao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The regions of the sales representative, one ItemRepresentanteRegiao a row.
 */
public class ItemRepresentanteRegiaoTableModel extends StandardTableModel {

    /**
     * One entry per column; its length is the column count.
     */
    private final Class[] types = {Long.class, String.class};

    public ItemRepresentanteRegiaoTableModel(List objects) {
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
        ItemRepresentanteRegiao vo = (ItemRepresentanteRegiao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // An item without a region shows an empty id cell and an empty name instead of
                // failing. Any column past 1 yields null.
                return vo.getRegiao() != null ? vo.getRegiao().getIdentificador() : null;
            case 1:
                return vo.getRegiao() != null ? vo.getRegiao().getNome() : "";
            default:
                return null;
        }
    }
}
