/*
 * Shows a list of CategoriaSt objects read-only in two columns, the identifier as a Long and the
 * name as a String.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.modelofiscalicmsst.model;

import com.touchcomp.basementor.model.vo.CategoriaSt;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CategoriaSTableModel extends StandardTableModel {

    public CategoriaSTableModel(List objects) {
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
        // The row object is cast to CategoriaSt, so the list given to the constructor must hold
        // only that type.
        CategoriaSt vo = (CategoriaSt) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Column 1 shows the nome field.
                return vo.getNome();
            default:
                // Indices past 1 yield null.
                return null;
        }
    }
}
