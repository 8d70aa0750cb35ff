/*
 * Backs the table described by LiquidarSaldoPedidoColumnModel. Product and color come through the
 * GradeItemPedido in each row map, and the balance and selection come straight from the map.
 */
package mentor.gui.frame.dadosbasicos.ticketfiscal.model;

import com.touchcomp.basementor.model.vo.GradeItemPedido;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The order's grades with a balance left, each a HashMap with GRADE_ITEM_PEDIDO, SALDO and
 * SELECIONAR; only SELECIONAR is edited.
 */
public class LiquidarSaldoPedidoTableModel extends StandardTableModel {

    /**
     * Drives both getColumnCount, which returns 6, and getColumnClass. Boolean at index 5 lets a
     * JTable show the selection as a checkbox.
     */
    private final Class[] types = new Class[]{
        Long.class, String.class, String.class, Double.class, Double.class, Boolean.class
    };

    public LiquidarSaldoPedidoTableModel(List objects) {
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
        return columnIndex == 5;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        GradeItemPedido g = (GradeItemPedido) h.get("GRADE_ITEM_PEDIDO");
        switch (columnIndex) {
            case 0:
                return g.getItemPedido().getProduto().getIdentificador();
            case 1:
                return g.getItemPedido().getProduto().getNome();
            case 2:
                // Null when the grade has no GradeCor or that GradeCor has no Cor.
                return g.getGradeCor() != null && g.getGradeCor().getCor() != null ? g.getGradeCor().getCor().getNome() : null;
            case 3:
                return g.getQuantidade();
            case 4:
                // The balance is read as stored in the map, not computed from the quantity.
                return h.get("SALDO");
            default:
                return h.get("SELECIONAR");
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Edits to other columns are ignored. The selection is written into the row's own map,
        // where callers can read SELECIONAR back.
        if (columnIndex == 5) {
            ((HashMap) getObject(rowIndex)).put("SELECIONAR", aValue);
        }
    }
}
