/*
 * Shows each OpcoesPedidoComercioGrupoDesconto row as group id, group description and discount
 * percentage, with only the percentage editable. Column 2 is declared Double, so the table edits
 * it as a number and setValueAt writes it back to the row.
 */
package mentor.gui.frame.vendas.opcoespedidocomercio.model;

import com.touchcomp.basementor.model.vo.OpcoesPedidoComercioGrupoDesconto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The highest discount that each user group may give on the counter order.
 */
public class OpcoesPedidoComercioGrupoDescTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{
        Long.class, String.class, Double.class
    };

    public OpcoesPedidoComercioGrupoDescTableModel(List objects) {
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
        OpcoesPedidoComercioGrupoDesconto vo = (OpcoesPedidoComercioGrupoDesconto) getObject(rowIndex);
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
        OpcoesPedidoComercioGrupoDesconto vo = (OpcoesPedidoComercioGrupoDesconto) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                // The edited value is cast to Double and kept as it comes, without a range check,
                // so 120.0 is stored as 120.0; edits to columns 0 and 1 change nothing.
                vo.setPercentualDesconto((Double) aValue);
                break;
            default:
                break;
        }
    }
}
