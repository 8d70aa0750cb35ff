/*
 * Shows the items of an order attendance in six columns, none of them editable. Each row is an
 * AtendPedidoAlmoxItem; getValueAt steps to its ItemPedidoAlmoxarifado. From there it reads the
 * product's identifier, name and auxiliary code, the total quantity, the cost centre by toString,
 * and the observation. The types array sets the count and class of every column.
 */
package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model;

import com.touchcomp.basementor.model.vo.AtendPedidoAlmoxItem;
import com.touchcomp.basementor.model.vo.ItemPedidoAlmoxarifado;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The items of the selected order's attendance, read only.
 */
public class ItemAtendPedAlmoxTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{
        Long.class, String.class, String.class, Double.class, String.class, String.class
    };

    public ItemAtendPedAlmoxTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return types.length;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The three product columns call getProduto() without a null check, so every order item
        // must have a product.
        ItemPedidoAlmoxarifado i = ((AtendPedidoAlmoxItem) getObject(rowIndex)).getItemPedidoAlmoxarifado();
        switch (columnIndex) {
            case 0:
                return i.getProduto().getIdentificador();
            case 1:
                return i.getProduto().getNome();
            case 2:
                return i.getProduto().getCodigoAuxiliar();
            case 3:
                return i.getQuantidadeTotal();
            case 4:
                // The cost centre is optional, and the cell is empty when it is unset.
                return i.getCentroCusto() != null ? i.getCentroCusto().toString() : null;
            case 5:
                return i.getObservacao();
            default:
                return null;
        }
    }
}
