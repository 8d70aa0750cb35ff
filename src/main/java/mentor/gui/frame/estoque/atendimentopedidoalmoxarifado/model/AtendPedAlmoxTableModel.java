/*
 * Backs the table of warehouse orders to attend, with a checkbox in the first column and six
 * read-only order columns. Each row is a HashMap. Its "pedido" key holds an AtendPedidoAlmox,
 * whose PedidoAlmoxarifado supplies the identifier, issue date, company, attending company, user
 * and observation. Its "atender" key holds the flag the user toggles. setValueAt writes only that
 * key back into the same map, so the caller reads the choices from the maps it passed in.
 */
package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model;

import com.touchcomp.basementor.model.vo.AtendPedidoAlmox;
import com.touchcomp.basementor.model.vo.PedidoAlmoxarifado;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The warehouse orders to attend: each row a map holding the attendance under "pedido" and the
 * attend flag under "atender", the only editable column.
 */
public class AtendPedAlmoxTableModel extends StandardTableModel {

    /**
     * Declaring column 0 as Boolean makes the table draw it as a checkbox; the array's length
     * gives seven columns.
     */
    private final Class[] types = new Class[]{
        Boolean.class, Long.class, Date.class, String.class, String.class, String.class, String.class
    };

    public AtendPedAlmoxTableModel(List objects) {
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
        // Only the attend flag can change; all order data stays read-only.
        return columnIndex == 0;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObject(rowIndex);
        // Every map must hold an AtendPedidoAlmox under "pedido" with its order set, since the
        // getters below run without null checks.
        PedidoAlmoxarifado p = ((AtendPedidoAlmox) h.get("pedido")).getPedidoAlmoxarifado();
        switch (columnIndex) {
            case 0:
                // A map without "atender" yields null, which the Boolean renderer draws as an
                // unticked box.
                return h.get("atender");
            case 1:
                return p.getIdentificador();
            case 2:
                return p.getDataEmissao();
            case 3:
                return p.getEmpresa() != null ? p.getEmpresa().toString() : null;
            case 4:
                return p.getEmpresaAtendimento() != null ? p.getEmpresaAtendimento().toString() : null;
            case 5:
                return p.getUsuario() != null ? p.getUsuario().toString() : null;
            case 6:
                return p.getObservacao();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Only column 0 is written, and no table event is fired here; other indexes are ignored.
        if (columnIndex == 0) {
            ((HashMap) getObject(rowIndex)).put("atender", aValue);
        }
    }
}
