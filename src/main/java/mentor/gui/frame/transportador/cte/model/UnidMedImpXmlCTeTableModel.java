/*
 * Two-column model over unit mapping rows. Column 0 shows the abbreviation read from the note and
 * cannot be edited. Column 1 holds the program's unit the user assigns and is the only editable
 * cell. Edits are written straight into the row objects, so those objects carry the user's choices
 * afterwards.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.DeParaUnidMedidaCTe;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The units of the imported CT-e notes (DeParaUnidMedidaCTe rows): the user picks the program's unit
 * for each one.
 */
public class UnidMedImpXmlCTeTableModel extends StandardTableModel {

    public UnidMedImpXmlCTeTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return columnIndex == 0 ? String.class : Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Matches setValueAt, which writes only column 1.
        return columnIndex == 1;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DeParaUnidMedidaCTe vo = (DeParaUnidMedidaCTe) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getSigla();
            case 1:
                return vo.getUnidadeMedida();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        DeParaUnidMedidaCTe vo = (DeParaUnidMedidaCTe) getObject(rowIndex);
        if (columnIndex == 1) {
            // The value must be a UnidadeMedida or null; any other type fails the cast.
            vo.setUnidadeMedida((UnidadeMedida) aValue);
        }
    }
}
