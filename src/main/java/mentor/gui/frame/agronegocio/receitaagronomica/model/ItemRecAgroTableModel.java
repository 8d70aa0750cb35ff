/*
 * Read-only table model for recipe items: each row is an ItemReceitaAgronomica and four columns
 * read product, quantity sold, culture and target pest, matching ItemRecAgroColumnModel.
 */
package mentor.gui.frame.agronegocio.receitaagronomica.model;

import com.touchcomp.basementor.model.vo.ItemReceitaAgronomica;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The items of an agronomic recipe: product, quantity sold, culture and target pest, read-only.
 */
public class ItemRecAgroTableModel extends StandardTableModel {

    public ItemRecAgroTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Four, the same count ItemRecAgroColumnModel adds.
        return 4;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell is editable; the item panel changes culture, pest and note instead.
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 1 reports Double so the table handles the quantity as a number; the other columns
        // give the objects themselves.
        return columnIndex == 1 ? Double.class : Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row object is cast to ItemReceitaAgronomica; an index outside 0 to 3 returns null.
        ItemReceitaAgronomica vo = (ItemReceitaAgronomica) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getProduto();
            case 1:
                return vo.getQuantidadeVendida();
            case 2:
                return vo.getCultura();
            case 3:
                return vo.getPragaAlvo();
            default:
                return null;
        }
    }
}
