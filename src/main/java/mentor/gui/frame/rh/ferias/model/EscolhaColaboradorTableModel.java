/*
 * Shows and edits vacation choices where each row is an Object[] holding the FeriasColaborador at
 * index 0 and two Boolean flags at indexes 1 and 2. Columns 0 to 4 are read through the vacation's
 * acquisition period and collaborator. Edits in columns 5 and 6 go into the vacation object. Edits
 * in columns 7 and 8 go into the row array, so callers read the flags from the array and not from
 * the vacation. Each edit redraws its row.
 */
package mentor.gui.frame.rh.ferias.model;

import com.touchcomp.basementor.model.vo.FeriasColaborador;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The vacations being chosen, one row an Object[] {FeriasColaborador, Boolean 13th salary advance,
 * Boolean double vacation, Date period}; the gozo start, the absences and both flags are edited
 * in the table.
 */
public class EscolhaColaboradorTableModel extends StandardTableModel {

    /**
     * Nine classes for model indexes 0 to 8; indexes 7 and 8 are Boolean so both flags show as
     * checkboxes.
     */
    private final Class[] types = {Long.class, String.class, Date.class, Date.class, String.class, Date.class, Long.class, Boolean.class, Boolean.class};

    public EscolhaColaboradorTableModel(List objects) {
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
        // Columns 5 to 8 are editable: gozo start, absences and both flags; 0 to 4 stay read only.
        return columnIndex >= 5;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] obj = (Object[]) getObject(rowIndex);
        FeriasColaborador f = (FeriasColaborador) obj[0];
        switch (columnIndex) {
            case 0:
                // Columns 0 to 3 read through the acquisition period and collaborator with no null
                // check, so every vacation needs both.
                return f.getPeriodoAqFeriasColab().getColaborador().getNumeroRegistro();
            case 1:
                return f.getPeriodoAqFeriasColab().getColaborador().toString();
            case 2:
                return f.getPeriodoAqFeriasColab().getDataInicial();
            case 3:
                return f.getPeriodoAqFeriasColab().getDataFinal();
            case 4:
                return f.getTipoFerias() != null ? f.getTipoFerias().toString() : "";
            case 5:
                return f.getDataGozoInicial();
            case 6:
                return f.getDiasFaltosos();
            case 7:
                return obj[1];
            case 8:
                return obj[2];
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        Object[] obj = (Object[]) getObject(rowIndex);
        FeriasColaborador f = (FeriasColaborador) obj[0];
        switch (columnIndex) {
            case 5:
                f.setDataGozoInicial((Date) value);
                break;
            case 6:
                // A cleared cell stores 0; any Number is narrowed to long, e.g. an Integer 3
                // becomes 3L.
                f.setDiasFaltosos(value != null ? ((Number) value).longValue() : 0L);
                break;
            case 7:
                // Columns 7 and 8 write the flags into the row array, which getValueAt reads back
                // from obj[1] and obj[2].
                obj[1] = value;
                break;
            case 8:
                obj[2] = value;
                break;
            default:
                break;
        }
        // The update is fired for the edited row alone, so the table redraws its cells with the
        // stored values.
        fireTableRowsUpdated(rowIndex, rowIndex);
    }
}
