/*
 * Backs a table over a list of IncidenciaPisCofins objects. It has two String columns and no
 * setter of its own.
 */
package mentor.gui.frame.fiscal.spedpiscofins.model;

import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The PIS/COFINS incidences (CST) left out of block C100: code and description, read-only.
 */
public class IncidenciaPisCofinsTableModel extends StandardTableModel {

    public IncidenciaPisCofinsTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        IncidenciaPisCofins vo = (IncidenciaPisCofins) getObject(rowIndex);
        // Column 0 gives the code and any other index gives the description, so column 1 shows the
        // description.
        return columnIndex == 0 ? vo.getCodigo() : vo.getDescricao();
    }
}
