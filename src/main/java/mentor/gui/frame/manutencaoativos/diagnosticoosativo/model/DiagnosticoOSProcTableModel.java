/*
 * Lists DiagnosticoOSAtivoServProc rows as identifier and procedure note. Only the note can be
 * edited, and it is written straight onto the row object.
 */
package mentor.gui.frame.manutencaoativos.diagnosticoosativo.model;

import com.touchcomp.basementor.model.vo.DiagnosticoOSAtivoServProc;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The procedures of a diagnosed service, one a row; the description can be edited.
 */
public class DiagnosticoOSProcTableModel extends StandardTableModel {

    public DiagnosticoOSProcTableModel(List list) {
        super(list);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The identifier in column 0 cannot be edited.
        return columnIndex == 1;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 0 is the Long identifier; any other column is String.
        return columnIndex == 0 ? Long.class : String.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DiagnosticoOSAtivoServProc vo = (DiagnosticoOSAtivoServProc) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getObservacaoProcedimento();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Only column 1 is stored; the value is cast to String and set as the procedure note.
        if (columnIndex == 1) {
            ((DiagnosticoOSAtivoServProc) getObject(rowIndex)).setObservacaoProcedimento((String) aValue);
        }
    }
}
