/*
 * Reads each row from a HashMap by fixed keys and writes only the update flag back into that same
 * map. Whoever holds the list therefore sees the user's choice by reading "ATUALIZAR" from each
 * map.
 */
package mentor.gui.frame.vendas.pedido_1.pedidomodel;

import com.touchcomp.basementor.model.vo.ItemPedido;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The items of an order whose commission is updated: each row is a map with the item
 * ("ITEM_PEDIDO"), whether it is updated ("ATUALIZAR", the only editable cell) and its current and
 * new commission percentages and values.
 */
public class AtualizarComissaoItemPedidoTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{
        Boolean.class, Long.class, String.class, Double.class, Double.class, Double.class, Double.class
    };

    public AtualizarComissaoItemPedidoTableModel(List objects) {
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
        return columnIndex == 0;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        ItemPedido item = (ItemPedido) h.get("ITEM_PEDIDO");
        switch (columnIndex) {
            case 0:
                // Boolean.TRUE.equals turns a missing or non-Boolean flag into false instead of
                // failing.
                return Boolean.TRUE.equals(h.get("ATUALIZAR"));
            case 1:
                // Columns 1 and 2 need an ITEM_PEDIDO entry whose product is set.
                return item.getProduto().getIdentificador();
            case 2:
                return item.getProduto().getNome();
            case 3:
                // The percentages and values are returned as stored. The column class is Double,
                // so they are expected to be Doubles or null.
                return h.get("PERC_ATUAL_COMISSAO");
            case 4:
                return h.get("VALOR_ATUAL_COMISSAO");
            case 5:
                return h.get("PERC_NOVA_COMISSAO");
            case 6:
                return h.get("VALOR_NOVA_COMISSAO");
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Any value other than Boolean.TRUE, null included, is stored as false; edits to other
        // columns are ignored.
        if (columnIndex == 0) {
            ((HashMap) getObject(rowIndex)).put("ATUALIZAR", Boolean.TRUE.equals(aValue));
        }
    }
}
