/*
 * Shows each OpcoesPedidoComercioGrupoDescontoMaster row as group id, group description and
 * discount percentage, and lets only the percentage be edited. The Double class of column 2 makes
 * the table treat it as a number, and setValueAt stores the edited value straight on the row.
 */
package mentor.gui.frame.vendas.opcoespedidocomercio.model;

import com.touchcomp.basementor.model.vo.OpcoesPedidoComercioGrupoDescontoMaster;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The highest discount that each user group may authorise on the counter order.
 */
public class OpcoesPedidoComercioGrupoDescMasterTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{
        Long.class, String.class, Double.class
    };

    public OpcoesPedidoComercioGrupoDescMasterTableModel(List objects) {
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
        return columnIndex == 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        OpcoesPedidoComercioGrupoDescontoMaster vo = (OpcoesPedidoComercioGrupoDescontoMaster) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGrupo().getIdentificador();
            case 1:
                return vo.getGrupo().getDescricao();
            case 2:
                return vo.getPercentualDesconto();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        OpcoesPedidoComercioGrupoDescontoMaster vo = (OpcoesPedidoComercioGrupoDescontoMaster) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                // The value is cast to Double and stored unchanged with no range check, so 150.0
                // or a negative percentage is kept as typed; edits to other columns are ignored.
                vo.setPercentualDesconto((Double) aValue);
                break;
            default:
                break;
        }
    }
}
