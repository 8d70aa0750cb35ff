/*
 * Backs a table whose columns SubEspecieColumnModel describes; each row is cast from the list
 * given to the constructor.
 */
package mentor.gui.frame.dadosbasicos.subespecie.model;

import com.touchcomp.basementor.model.vo.SubEspecie;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of SubEspecie, read-only: identifier and name.
 */
public class SubEspecieTableModel extends StandardTableModel {

    public SubEspecieTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 0 is typed Long for the identifier, and every other index is typed String.
        return columnIndex == 0 ? Long.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SubEspecie vo = (SubEspecie) getObject(rowIndex);
        // Any index other than 0 yields the name, and a row that is not a SubEspecie fails the
        // cast.
        return columnIndex == 0 ? vo.getIdentificador() : vo.getNome();
    }
}
