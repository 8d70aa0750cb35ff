/*
 * Reads each row as a PrevOcupTipoRecursoPCP and gives three cells in
 * PrevOcupTpRecursoColumnModel's order: the phase resource id, the resource count and the hours.
 */
package mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model;

import com.touchcomp.basementor.model.vo.PrevOcupTipoRecursoPCP;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Read-only rows of PrevOcupTipoRecursoPCP: the phase resource, how many and for how many hours.
 */
public class PrevOcupTpRecursoTableModel extends StandardTableModel {

    public PrevOcupTpRecursoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Only column 0 is Long; the resource count and the hours both report Double.
        return columnIndex == 0 ? Long.class : Double.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PrevOcupTipoRecursoPCP p = (PrevOcupTipoRecursoPCP) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row with no phase resource type gives a null id instead of an error.
                return p.getFaseProdTipoRecursoPCP() != null ? p.getFaseProdTipoRecursoPCP().getIdentificador() : null;
            case 1:
                return p.getQuantidadeRecursos();
            case 2:
                return p.getNumeroHoras();
            default:
                return null;
        }
    }
}
