/*
 * Read-only table model whose rows are ItemNotaTerceiros objects. Each column reads one field,
 * going through the item's product where needed. It returns null instead of throwing when the
 * product or an NCM is missing. The column count is fixed at 7 and must match
 * ProdutoLoteNFeColumnModel.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The items of the imported note, one ItemNotaTerceiros a row: number, product, the product's
 * registered NCM next to the note's NCM, quantity and unit value; read only.
 */
public class ProdutoLoteNFeTableModel extends StandardTableModel {

    public ProdutoLoteNFeTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Integer is used for the item number, Long for the product id, Double for quantity and
        // unit value, and String for the rest, including both NCM codes.
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return Long.class;
            case 5:
            case 6:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows must be ItemNotaTerceiros, or this cast throws ClassCastException.
        ItemNotaTerceiros item = (ItemNotaTerceiros) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return item.getNumeroItem();
            case 1:
                return item.getProduto() != null ? item.getProduto().getIdentificador() : null;
            case 2:
                return item.getProduto() != null ? item.getProduto().getNome() : null;
            case 3:
                // The product's registered NCM, which is null when the item has no product or the
                // product has no NCM.
                return item.getProduto() != null && item.getProduto().getNcm() != null ? item.getProduto().getNcm().getCodigo() : null;
            case 4:
                // The NCM carried by the item itself, which can differ from the one in column 3.
                return item.getNcm() != null ? item.getNcm().getCodigo() : null;
            case 5:
                return item.getQuantidadeTotal();
            case 6:
                return item.getValorUnitario();
            default:
                // Reached only for indexes outside 0 to 6.
                return null;
        }
    }
}
