/*
 * A read-only adapter over a list of row maps. Columns 0 and 1 come from the product, while
 * columns 2 to 4 are read directly from the map keys quantidadeTotal, valorBruto and valorTotal,
 * so a missing key shows as an empty cell.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.model;

import com.touchcomp.basementor.model.vo.Produto;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The products of the counter orders being closed, summed up: each row is a map with the product ("produto"), its total quantity, gross and net values.
 */
public class ItemPedidoComercioResFechamTableModel extends StandardTableModel {

    /**
     * Index i is the class JTable uses for column i; the five entries also set the column count.
     */
    private final Class[] types = new Class[]{
        Long.class, String.class, Double.class, Double.class, Double.class
    };

    public ItemPedidoComercioResFechamTableModel(List objects) {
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
        // No cell can be edited.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        // Each row needs a product under "produto", because columns 0 and 1 read through it.
        Produto p = (Produto) h.get("produto");
        switch (columnIndex) {
            case 0:
                return p.getIdentificador();
            case 1:
                return p.getNome();
            case 2:
                return h.get("quantidadeTotal");
            case 3:
                return h.get("valorBruto");
            case 4:
                return h.get("valorTotal");
            default:
                return null;
        }
    }
}
