/*
 * Shows and edits the periods of a working day, one PeriodoHorTrab a row. Every cell is editable.
 * The hours are Double cells, and the productive flag is a checkbox stored in tipoTempo as 1 or 0.
 * Reads and writes use the same index order as PeriodoHorTrabColumnModel.
 */
package mentor.gui.frame.rh.horariotrabalho.model;

import com.touchcomp.basementor.model.vo.PeriodoHorTrab;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The periods of a working day, one PeriodoHorTrab a row: start and end hours and whether the
 * period is productive, all edited in the table.
 */
public class PeriodoHorTrabTableModel extends StandardTableModel {

    /**
     * Double for both hours and Boolean for the flag, so the table's editors hand setValueAt a
     * Double or a Boolean.
     */
    private final Class[] types = {Double.class, Double.class, Boolean.class};

    public PeriodoHorTrabTableModel(List objects) {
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
        return true;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PeriodoHorTrab vo = (PeriodoHorTrab) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getHoraInicial();
            case 1:
                return vo.getHoraFinal();
            case 2:
                // Productive only when tipoTempo is 1; null or any other value reads unchecked.
                return vo.getTipoTempo() != null && vo.getTipoTempo() == 1;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        PeriodoHorTrab vo = (PeriodoHorTrab) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Column 0 casts straight to Double, matching its column class; a cleared cell
                // stores null.
                vo.setHoraInicial((Double) value);
                break;
            case 1:
                vo.setHoraFinal((Double) value);
                break;
            case 2:
                // Editing the checkbox stores 1 when checked and 0 otherwise, so a stored value
                // other than 1 or 0 becomes 0 once edited.
                vo.setTipoTempo(Boolean.TRUE.equals(value) ? (short) 1 : (short) 0);
                break;
            default:
                break;
        }
    }
}
