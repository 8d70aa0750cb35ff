/*
 * Presents each time-clock row, a HashMap, as register number, collaborator, event and reference,
 * and writes edits of the reference straight back into the map under REFERENCIA.
 */
package mentor.gui.frame.rh.integracoes.leituraponto.model;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The payroll events that a time clock gives, one map a row (the collaborator under
 * "COLABORADOR", the event under "OCORRENCIA", its reference under "REFERENCIA"); the reference
 * is edited.
 */
public class ResumoLancamentoPontoTableModel extends StandardTableModel {

    /**
     * Column 3 is Double, matching the value getValueAt returns for the reference.
     */
    private final Class[] types = {String.class, String.class, String.class, Double.class};

    public ResumoLancamentoPontoTableModel(List objects) {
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
        return columnIndex == 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap vo = (HashMap) getObject(rowIndex);
        // A missing COLABORADOR or OCORRENCIA entry makes its columns show null rather than throw.
        Colaborador colaborador = (Colaborador) vo.get("COLABORADOR");
        TipoCalculoEvento evento = (TipoCalculoEvento) vo.get("OCORRENCIA");
        switch (columnIndex) {
            case 0:
                return colaborador != null ? colaborador.getNumeroRegistro() : null;
            case 1:
                return colaborador != null ? colaborador.toString() : null;
            case 2:
                // The event shows as code and description joined by a dash, so code 10 with
                // description X gives "10 - X"; it is null when the calculation type or its event
                // is missing.
                return evento != null && evento.getEvento() != null ? evento.getEvento().getCodigo() + " - " + evento.getEvento().getDescricao() : null;
            case 3:
                Object referencia = vo.get("REFERENCIA");
                // Any Number is shown as a double, so an Integer 8 displays as 8.0; a value of
                // another type shows null.
                return referencia instanceof Number ? ((Number) referencia).doubleValue() : null;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        // Only column 3 is stored; the value is put into the map as given, replacing the previous
        // reference.
        if (columnIndex == 3) {
            ((HashMap) getObject(rowIndex)).put("REFERENCIA", value);
        }
    }
}
