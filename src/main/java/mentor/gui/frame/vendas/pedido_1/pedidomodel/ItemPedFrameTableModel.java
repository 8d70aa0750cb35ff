/*
 * Feeds the order item grid from a list of ItemPedido. Product cells are guarded, so an item with
 * no product still renders, and only the volume is computed.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

import com.touchcomp.basementor.model.vo.ItemPedido;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The items of an order, read only: sequence, item number, identifier, auxiliary code, product,
 * commission %, quantity, unit value, total value and volume (product volume times quantity).
 */
public class ItemPedFrameTableModel extends StandardTableModel {

    /**
     * Holds one class per column, in the order of the cases in getValueAt. getColumnCount is this
     * array's length, so a new column needs an entry here and a case below.
     */
    private final Class[] types = new Class[]{
        Integer.class, String.class, Long.class, String.class, String.class, Double.class, Double.class, Double.class, Double.class, Double.class
    };

    public ItemPedFrameTableModel(List objects) {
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
        ItemPedido i = (ItemPedido) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return i.getNrSequencial();
            case 1:
                return i.getNrItemPedido();
            case 2:
                // An item without a product shows empty id, auxiliary code and name.
                return i.getProduto() != null ? i.getProduto().getIdentificador() : null;
            case 3:
                return i.getProduto() != null ? i.getProduto().getCodigoAuxiliar() : null;
            case 4:
                return i.getProduto() != null ? i.getProduto().getNome() : null;
            case 5:
                return i.getPercComissao();
            case 6:
                return i.getQuantidadeTotal();
            case 7:
                return i.getValorUnitario();
            case 8:
                return i.getValorTotal();
            case 9:
                // Any missing part gives 0.0 rather than null; with volume 0.5 and quantity 4, the
                // cell shows 2.0.
                if (i.getProduto() == null || i.getProduto().getVolume() == null || i.getQuantidadeTotal() == null) {
                    return 0.0;
                }
                // Both factors were checked above, so unboxing cannot meet a null here.
                return i.getProduto().getVolume() * i.getQuantidadeTotal();
            default:
                return null;
        }
    }
}
