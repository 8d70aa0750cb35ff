package mentor.gui.frame.mercado.gestaovendas.logistica.mapaclientes.model;

import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The people shown on the map: each row is a map with the person ("pessoa"), the label of its
 * marker ("indiceStr") and whether the map is centred on it ("centralizar"), the only editable
 * cell.
 */
public class PessoaMapaTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{
        String.class, Long.class, String.class, String.class, String.class, Boolean.class
    };

    public PessoaMapaTableModel(List objects) {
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
        Pessoa p = (Pessoa) h.get("pessoa");
        switch (columnIndex) {
            case 0:
                return h.get("indiceStr");
            case 1:
                return p.getIdentificador();
            case 2:
                return p.getNome();
            case 3:
                return p.getLatitude();
            case 4:
                return p.getLongitude();
            case 5:
                return Boolean.TRUE.equals(h.get("centralizar"));
            default:
                return null;
        }
    }

    /**
     * Only one person centres the map: marking one unmarks the others.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        if (columnIndex == 5) {
            boolean marcar = Boolean.TRUE.equals(aValue);
            if (marcar) {
                for (Object o : getObjects()) {
                    ((HashMap) o).put("centralizar", false);
                }
            }
            ((HashMap) getObject(rowIndex)).put("centralizar", marcar);
            fireTableDataChanged();
        }
    }
}
