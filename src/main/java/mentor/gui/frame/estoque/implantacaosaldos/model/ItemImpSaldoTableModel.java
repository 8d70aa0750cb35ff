/*
 * Shows the items of a balance entry as five read-only cells per row: product id and name, stock
 * centre text, total quantity and unit value. Missing product or centre links give empty cells
 * rather than errors.
 */
package mentor.gui.frame.estoque.implantacaosaldos.model;

import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The items of a balance entry, one ItemImplantaSaldo a row; read only.
 */
public class ItemImpSaldoTableModel extends StandardTableModel {

    public ItemImpSaldoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // The five columns match ItemImpSaldoColumnModel's indexes 0 to 4.
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 0 is the Long product id, columns 3 and 4 are numeric amounts, and columns 1 and
        // 2 are text.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 3:
            case 4:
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
        // Rows must be ItemImplantaSaldo objects, because anything else fails this cast.
        ItemImplantaSaldo item = (ItemImplantaSaldo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // An item without a product shows empty id and name cells instead of throwing.
                return item.getProduto() == null ? null : item.getProduto().getIdentificador();
            case 1:
                return item.getProduto() == null ? null : item.getProduto().getNome();
            case 2:
                return item.getCentroEstoque() == null ? null : item.getCentroEstoque().toString();
            case 3:
                // The item's total quantity is shown as returned, with no recalculation here.
                return item.getQuantidadeTotal();
            case 4:
                return item.getValorUnitario();
            default:
                return null;
        }
    }
}
