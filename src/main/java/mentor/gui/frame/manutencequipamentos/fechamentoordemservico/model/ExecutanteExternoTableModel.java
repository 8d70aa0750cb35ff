/*
 * Shows Executante rows for outside providers in five columns and writes each edit straight back
 * into the row object. There is no hourly rate here, so the total is typed in rather than derived.
 * After any edit, the hours worked are recomputed from start and end once both are set. They are
 * stored on the row even though no column shows them.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import com.touchcomp.basementor.model.vo.Executante;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

/**
 * External service providers (Executante) of a service order closing: the person, the start and
 * end of the service and the value charged, typed in.
 */
public class ExecutanteExternoTableModel extends StandardTableModel {

    public ExecutanteExternoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Person id and name come from the row's Pessoa and stay read-only; the dates and the
        // total are editable.
        return columnIndex >= 2;
    }

    @Override
    public int getColumnCount() {
        return 5;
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
                // Covers column 4, the total.
                return Double.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Executante e = (Executante) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row without a Pessoa shows empty id and name cells.
                return e.getPessoa() != null ? e.getPessoa().getIdentificador() : null;
            case 1:
                return e.getPessoa() != null ? e.getPessoa().getNome() : null;
            case 2:
                return e.getDataHoraInicio();
            case 3:
                return e.getDataHoraFinal();
            case 4:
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
                break;
            case 3:
                e.setDataHoraFinal((Date) aValue);
                break;
            case 4:
                e.setValorTotal((Double) aValue);
                break;
            default:
                break;
        }
        // Runs after every edit, the total included, so the stored hours follow the dates; with
        // either date null the previous tempo is left unchanged.
        if (e.getDataHoraInicio() != null && e.getDataHoraFinal() != null) {
            e.setTempo(DateUtil.calcularDifHoras(e.getDataHoraInicio(), e.getDataHoraFinal()));
        }
    }
}
