/*
 * Shows each Usuario row as its id and its display text, in two read-only columns.
 */
package mentor.gui.frame.vendas.opcoespedidocomercio.model;

import com.touchcomp.basementor.model.vo.Usuario;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The users who may release counter orders.
 */
public class OpcoesPedComUsuarioTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{
        Long.class, String.class
    };

    public OpcoesPedComUsuarioTableModel(List objects) {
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
        Usuario vo = (Usuario) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // The user column is whatever Usuario.toString returns, not a named field, so a
                // change to toString changes this column.
                return vo.toString();
            default:
                return null;
        }
    }
}
