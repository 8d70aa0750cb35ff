/*
 * Shows SecfBaseCalculoCsllLucroReal rows read-only: period, dynamic table entry and value, each
 * read straight from its getter.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import com.touchcomp.basementor.model.vo.SecfBaseCalculoCsllLucroReal;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SecfRegistroN650TableModel extends StandardTableModel {

    public SecfRegistroN650TableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Date.class;
            // The dynamic table entry is typed Object, so a JTable's default renderer shows it
            // through its toString.
            case 1:
                return Object.class;
            case 2:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // A list element of any other type makes this cast throw ClassCastException.
        SecfBaseCalculoCsllLucroReal vo = (SecfBaseCalculoCsllLucroReal) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getPeriodo();
            case 1:
                return vo.getTabelaDinamica();
            case 2:
                return vo.getValor();
            default:
                return null;
        }
    }

    /**
     * No cell can be edited.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }
}
