/*
 * Serves ReinfPreEvento rows in three read-only columns: the pre-event identifier, the status of
 * its linked ReinfEvento and its environment type.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.model;

import com.touchcomp.basementor.model.vo.ReinfPreEvento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of ReinfPreEvento, read-only.
 */
public class PreEvtReinfTableModel extends StandardTableModel {

    public PreEvtReinfTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            // The environment type column falls to this default and is typed as Object, so the
            // table shows it with its generic renderer.
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ReinfPreEvento vo = (ReinfPreEvento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // A pre-event that is not yet linked to an event shows an empty status instead of
                // failing.
                return vo.getReinfEvento() != null ? vo.getReinfEvento().getStatus() : null;
            case 2:
                return vo.getTipoAmbiente();
            default:
                return null;
        }
    }
}
