/*
 * Shows each OpcoesPedComercioProd row through its product as id, auxiliary code and name, in the
 * Long, String and String classes declared for columns 0 to 2. Every cell is read-only, so no cell
 * edit reaches the rows.
 */
package mentor.gui.frame.vendas.opcoespedidocomercio.model;

import com.touchcomp.basementor.model.vo.OpcoesPedComercioProd;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The preferred products of the counter order, in the order they are offered.
 */
public class OpcoesPedComProdTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{
        Long.class, String.class, String.class
    };

    public OpcoesPedComProdTableModel(List objects) {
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
        OpcoesPedComercioProd vo = (OpcoesPedComercioProd) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // All three columns read through getProduto, so a row appears only as its product;
                // any index from 3 up gives null.
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getProduto().getNome();
            default:
                return null;
        }
    }
}
