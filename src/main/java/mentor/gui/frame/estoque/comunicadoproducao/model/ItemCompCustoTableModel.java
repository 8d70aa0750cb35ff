/*
 * Lists ItemComposicaoCusto rows read-only, showing each row's own id and the name of the product
 * of its linked production item. A missing link in that chain gives an empty name cell.
 */
package mentor.gui.frame.estoque.comunicadoproducao.model;

import com.touchcomp.basementor.model.vo.ItemComposicaoCusto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Cost-composition rows of a production-notice item, read-only.
 */
public class ItemCompCustoTableModel extends StandardTableModel {

    /**
     * The raw list is not checked here, but getValueAt casts every element to ItemComposicaoCusto.
     */
    public ItemCompCustoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 0 is the Long id, and any other index, which here means column 1, is text.
        return columnIndex == 0 ? Long.class : String.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemComposicaoCusto c = (ItemComposicaoCusto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return c.getIdentificador();
            case 1:
                // Both links are tested, so a cost row with no production item, or one whose item
                // has no product, shows an empty name.
                if (c.getItemComProducao() != null && c.getItemComProducao().getProduto() != null) {
                    return c.getItemComProducao().getProduto().getNome();
                }
                return null;
            default:
                return null;
        }
    }
}
