/*
 * Shows Executante rows for in-house executors in seven columns, writing each edit into the row
 * object. Editing the start, end or hourly rate calls calcular, which derives the hours and then
 * the total. A total typed into column 6 is kept only until one of those three changes again and
 * overwrites it. Column 4, the hours, is set only by calcular and cannot be edited.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import com.touchcomp.basementor.model.vo.Executante;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

/**
 * Executors (Executante) of a service order closing: the person, the start and end of the work,
 * the time in hours, the hourly rate and the total. Changing the times or the rate recomputes the
 * time and the total (time times rate).
 */
public class ExecutanteTableModel extends StandardTableModel {

    public ExecutanteTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Editable columns are 2, 3, 5 and 6; the id, name and hours are read-only.
        return columnIndex >= 2 && columnIndex != 4;
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
            case 3:
                return Date.class;
            default:
                // Covers hours, hourly rate and total, columns 4 to 6.
                return Double.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Executante e = (Executante) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return e.getPessoa() != null ? e.getPessoa().getIdentificador() : null;
            case 1:
                return e.getPessoa() != null ? e.getPessoa().getNome() : null;
            case 2:
                return e.getDataHoraInicio();
            case 3:
                return e.getDataHoraFinal();
            case 4:
                return e.getTempo();
            case 5:
                return e.getValorHora();
            case 6:
                return e.getValorTotal();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Executante e = (Executante) getObject(row);
        switch (column) {
            case 2:
                e.setDataHoraInicio((Date) aValue);
                calcular(e);
                break;
            case 3:
                e.setDataHoraFinal((Date) aValue);
                calcular(e);
                break;
            case 5:
                e.setValorHora((Double) aValue);
                calcular(e);
                break;
            case 6:
                e.setValorTotal((Double) aValue);
                // A hand-typed total is stored without touching hours or rate.
                break;
            default:
                break;
        }
    }

    /**
     * Needs both dates, otherwise nothing changes. Example: if calcularDifHoras gives 2.5 and the
     * rate is 40.0, tempo becomes 2.5 and the total 100.0. Without a rate the hours are still
     * updated but the total is left as it was.
     */
    private void calcular(Executante e) {
        if (e.getDataHoraInicio() != null && e.getDataHoraFinal() != null) {
            e.setTempo(DateUtil.calcularDifHoras(e.getDataHoraInicio(), e.getDataHoraFinal()));
            if (e.getValorHora() != null) {
                e.setValorTotal(e.getTempo() * e.getValorHora());
            }
        }
    }
}
