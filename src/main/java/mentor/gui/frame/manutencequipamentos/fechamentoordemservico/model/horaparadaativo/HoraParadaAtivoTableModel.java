/*
 * Binds each HoraParadaRetornoAtivo to two editable Date cells. Column 0 is the stop time and
 * every other index is the return time, for both reads and writes.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model.horaparadaativo;

import com.touchcomp.basementor.model.vo.HoraParadaRetornoAtivo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * When the asset stopped and when it returned (HoraParadaRetornoAtivo), both editable.
 */
public class HoraParadaAtivoTableModel extends StandardTableModel {

    public HoraParadaAtivoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return true;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return Date.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HoraParadaRetornoAtivo h = (HoraParadaRetornoAtivo) getObject(rowIndex);
        // Any index other than 0 falls to the return date, so the column count of 2 must stay in
        // step with this test.
        return columnIndex == 0 ? h.getDataParadaAtivo() : h.getDataRetornoAtivo();
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HoraParadaRetornoAtivo h = (HoraParadaRetornoAtivo) getObject(row);
        if (column == 0) {
            // The cast expects a Date or null from the date-time editor. Any other type would
            // throw ClassCastException.
            h.setDataParadaAtivo((Date) aValue);
        } else {
            h.setDataRetornoAtivo((Date) aValue);
        }
    }
}
