/*
 * Shows each GrupoUsuarioTipoPedidoComercio row as group id, group description and two check
 * columns, and writes the checks back to the row's short flags. The Boolean classes of columns 2
 * and 3 let the table draw and edit them as check boxes, and they are the only editable cells.
 */
package mentor.gui.frame.vendas.opcoespedidocomercio.model;

import com.touchcomp.basementor.model.vo.GrupoUsuarioTipoPedidoComercio;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The kinds of counter order (quote, sale) that each user group may make.
 */
public class GrupoUsuarioTipoPedidoComercioTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{
        Long.class, String.class, Boolean.class, Boolean.class
    };

    public GrupoUsuarioTipoPedidoComercioTableModel(List objects) {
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
        return columnIndex == 2 || columnIndex == 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GrupoUsuarioTipoPedidoComercio vo = (GrupoUsuarioTipoPedidoComercio) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGrupoUsuario().getIdentificador();
            case 1:
                return vo.getGrupoUsuario().getDescricao();
            case 2:
                // A flag shows as checked only when it equals 1; null, 0 or 2 all show unchecked.
                return vo.getTipoOrcamento() != null && vo.getTipoOrcamento() == 1;
            case 3:
                return vo.getTipoVenda() != null && vo.getTipoVenda() == 1;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GrupoUsuarioTipoPedidoComercio vo = (GrupoUsuarioTipoPedidoComercio) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                // A checked box stores 1, and anything else, null included, stores 0, so after an
                // edit the flag is always 0 or 1; edits to columns 0 and 1 fall to the default
                // branch and are ignored.
                vo.setTipoOrcamento(Boolean.TRUE.equals(aValue) ? (short) 1 : (short) 0);
                break;
            case 3:
                vo.setTipoVenda(Boolean.TRUE.equals(aValue) ? (short) 1 : (short) 0);
                break;
            default:
                break;
        }
    }
}
