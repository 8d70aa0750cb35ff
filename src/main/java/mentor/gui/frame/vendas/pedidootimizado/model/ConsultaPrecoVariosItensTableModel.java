package mentor.gui.frame.vendas.pedidootimizado.model;

import com.touchcomp.basementor.model.vo.Produto;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The prices of the products found for a text, from the price tables: each row is a map with the
 * product ("PRODUTO"), its price ("VALOR") and, once asked for, its stock ("ESTOQUE").
 */
public class ConsultaPrecoVariosItensTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{
        Long.class, String.class, Double.class, Double.class
    };

    public ConsultaPrecoVariosItensTableModel(List objects) {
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
        HashMap h = (HashMap) getObject(rowIndex);
        Produto p = (Produto) h.get("PRODUTO");
        switch (columnIndex) {
            case 0:
                return p != null ? p.getIdentificador() : null;
            case 1:
                return p != null ? p.getNome() : null;
            case 2:
                return h.get("VALOR");
            case 3:
                return h.get("ESTOQUE");
            default:
                return null;
        }
    }

    /**
     * The screen hands back the whole row map, with its stock filled in.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        if (aValue instanceof HashMap) {
            ((HashMap) getObject(rowIndex)).putAll((HashMap) aValue);
        }
    }
}
