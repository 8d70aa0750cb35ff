/*
 * Shows the ItemEmbalagemExpedicao rows of a box as a read-only table. For the first three columns
 * it walks from each item's colour grade to its product.
 */
package mentor.gui.frame.vendas.expedicao.model;

import com.touchcomp.basementor.model.vo.ItemEmbalagemExpedicao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The items of a shipment's box: product, auxiliary code, name, colour, quantity in the box and
 * the quantity left to check, which the screen works out.
 */
public class ControleItemTableModel extends StandardTableModel {

    /**
     * Six column classes. Their count is the column count, and index 0 is the product's Long
     * identifier.
     */
    private final Class[] types = new Class[]{
        Long.class, String.class, String.class, String.class, Double.class, Double.class
    };

    public ControleItemTableModel(List objects) {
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
        // No cell is editable, so the table never writes back into the items.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemEmbalagemExpedicao item = (ItemEmbalagemExpedicao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 to 2 follow gradeCor, produtoGrade and produto in turn, and column 3
                // follows gradeCor to its colour. Every row's item therefore needs a colour grade
                // set.
                return item.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return item.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 2:
                return item.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 3:
                return item.getGradeCor().getCor().getNome();
            case 4:
                return item.getQuantidade();
            default:
                return null;
        }
    }
}
