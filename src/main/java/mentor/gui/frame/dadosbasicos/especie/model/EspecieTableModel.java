/*
 * Gives each Especie in the list as a row of two read-only cells: the Long identifier in column 0
 * and the name in any other column. getValueAt casts every row object to Especie, so the list must
 * hold only Especie instances.
 */
package mentor.gui.frame.dadosbasicos.especie.model;

import com.touchcomp.basementor.model.vo.Especie;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of Especie, read-only: identifier and name.
 */
public class EspecieTableModel extends StandardTableModel {

    public EspecieTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnIndex == 0 ? Long.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Especie vo = (Especie) getObject(rowIndex);
        return columnIndex == 0 ? vo.getIdentificador() : vo.getNome();
    }
}
