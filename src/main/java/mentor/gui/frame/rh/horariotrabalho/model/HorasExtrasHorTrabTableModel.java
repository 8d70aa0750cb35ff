/*
 * Shows each HoraExtraHorTrab as a read-only row with the code and description of the event behind
 * its calculation type. Both cells go through the calculation type and its event, so a row missing
 * either shows two blank cells.
 */
package mentor.gui.frame.rh.horariotrabalho.model;

import com.touchcomp.basementor.model.vo.HoraExtraHorTrab;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The overtime events of a working schedule, one HoraExtraHorTrab a row, read only (the event is
 * chosen in the field beside the table).
 */
public class HorasExtrasHorTrabTableModel extends StandardTableModel {

    private final Class[] types = {Long.class, String.class};

    public HorasExtrasHorTrabTableModel(List objects) {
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
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HoraExtraHorTrab vo = (HoraExtraHorTrab) getObject(rowIndex);
        // A missing calculation type or event blanks every cell of the row instead of throwing.
        if (vo.getTipoCalculo() == null || vo.getTipoCalculo().getEvento() == null) {
            return null;
        }
        switch (columnIndex) {
            case 0:
                return vo.getTipoCalculo().getEvento().getCodigo();
            case 1:
                return vo.getTipoCalculo().getEvento().getDescricao();
            default:
                return null;
        }
    }
}
