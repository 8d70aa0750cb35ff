/*
 * Table model over HashMap rows that each hold an order under "PEDIDO" and an include flag under
 * "INCLUIR". The flag is stored as a Short of 1 or 0 and shown as a Boolean check, which is the
 * only editable cell. The other columns read straight from the order.
 */
package mentor.gui.frame.mercado.gestaovendas.logistica.rotaclientepedido.model;

import com.touchcomp.basementor.model.vo.Pedido;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The orders of the selected route: each row is a map with the order ("PEDIDO") and whether it
 * goes into the route ("INCLUIR", 1 or 0), the only editable cell.
 */
public class PedidosRotasTableModel extends StandardTableModel {

    /**
     * Boolean at index 0 makes the include column render as a check box; the rest follow the order
     * fields in getValueAt.
     */
    private final Class[] types = new Class[]{
        Boolean.class, Long.class, Date.class, String.class, Double.class, Double.class
    };

    public PedidosRotasTableModel(List objects) {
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
        // Only the include check can be edited.
        return columnIndex == 0;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        Pedido p = (Pedido) h.get("PEDIDO");
        switch (columnIndex) {
            case 0:
                // The flag must be a Short; a value of another type stored under "INCLUIR" throws
                // a ClassCastException here. A null or any value other than 1 shows as unchecked.
                Short incluir = (Short) h.get("INCLUIR");
                return incluir != null && incluir == 1;
            case 1:
                return p.getIdentificador();
            case 2:
                return p.getDataEmissao();
            case 3:
                return p.getUnidadeFatCliente() != null ? p.getUnidadeFatCliente().toString() : null;
            case 4:
                return p.getPesoTotal();
            case 5:
                return p.getValorTotal();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Writes (short) 1 for a checked box and (short) 0 otherwise, keeping the Short type that
        // getValueAt casts to. Other columns ignore edits.
        if (columnIndex == 0) {
            ((HashMap) getObject(rowIndex)).put("INCLUIR", Boolean.TRUE.equals(aValue) ? (short) 1 : (short) 0);
        }
    }
}
