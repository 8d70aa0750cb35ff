/*
 * Shows the order's items read-only, mixing values stored in each row map with one worked out
 * live. The packed quantity is recomputed on every read of column 4 by walking all boxes of the
 * shipment frame. It therefore follows box changes without any update to the rows.
 */
package mentor.gui.frame.vendas.expedicao.model;

import com.touchcomp.basementor.model.vo.EmbalagemExpedicao;
import com.touchcomp.basementor.model.vo.ItemEmbalagemExpedicao;
import com.touchcomp.basementor.model.vo.ItemPedido;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.vendas.expedicao.EmbalagemExpedicaoFrame;

/**
 * The items of the order being shipped: each row is a map with the item ("ITEM_PEDIDO"), its
 * quantity ("QUANTIDADE") and the quantity checked ("QUANTIDADE_CONFERIDA"); the quantity packed
 * is summed from the boxes of the shipment.
 */
public class ItemExpPedidoTableModel extends StandardTableModel {

    /**
     * The screen whose list of boxes feeds the packed column. It may be null, in which case every
     * item shows 0 packed.
     */
    private final EmbalagemExpedicaoFrame embalagens;

    private final Class[] types = new Class[]{
        Long.class, String.class, Double.class, Double.class, Double.class
    };

    public ItemExpPedidoTableModel(List objects, EmbalagemExpedicaoFrame embalagens) {
        super(objects);
        this.embalagens = embalagens;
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
        HashMap h = (HashMap) getObject(rowIndex);
        ItemPedido item = (ItemPedido) h.get("ITEM_PEDIDO");
        switch (columnIndex) {
            case 0:
                return item.getProduto().getIdentificador();
            case 1:
                return item.getProduto().getNome();
            case 2:
                return h.get("QUANTIDADE");
            case 3:
                return h.get("QUANTIDADE_CONFERIDA");
            case 4:
                return getQuantidadeEmbalada(item);
            default:
                return null;
        }
    }

    /**
     * Sums over every box and every box line whose product equals the item's product, skipping
     * lines with no quantity. Grades and colours are not told apart. For example, two boxes
     * holding 3 and 2 of the item's product, in any colours, give 5.0.
     */
    private Double getQuantidadeEmbalada(ItemPedido item) {
        double total = 0d;
        // No frame or no list gives 0, not an empty cell.
        if (embalagens == null || embalagens.getList() == null) {
            return total;
        }
        for (Object o : embalagens.getList()) {
            EmbalagemExpedicao e = (EmbalagemExpedicao) o;
            if (e.getItemEmbalagemExpedicao() == null) {
                continue;
            }
            for (ItemEmbalagemExpedicao i : e.getItemEmbalagemExpedicao()) {
                // Each line compared needs a colour grade with a product grade and product set.
                if (i.getQuantidade() != null && i.getGradeCor().getProdutoGrade().getProduto().equals(item.getProduto())) {
                    total += i.getQuantidade();
                }
            }
        }
        return total;
    }
}
