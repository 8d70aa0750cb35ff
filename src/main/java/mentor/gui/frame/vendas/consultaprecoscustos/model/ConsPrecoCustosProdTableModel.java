/*
 * Lists the Produto objects found, one per row, with identifier, auxiliary code and name, none of
 * them editable.
 */
package mentor.gui.frame.vendas.consultaprecoscustos.model;

import com.touchcomp.basementor.model.vo.Produto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The products consulted; column 0 holds the product's identifier.
 */
public class ConsPrecoCustosProdTableModel extends StandardTableModel {

    /**
     * Types follow the column order: a Long identifier, then two strings.
     */
    private final Class[] types = new Class[]{
        Long.class, String.class, String.class
    };

    public ConsPrecoCustosProdTableModel(List objects) {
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
        // Each row must hold a Produto; the cast runs on every cell read.
        Produto vo = (Produto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCodigoAuxiliar();
            case 2:
                return vo.getNome();
            // Indices past 2 give an empty cell.
            default:
                return null;
        }
    }
}
