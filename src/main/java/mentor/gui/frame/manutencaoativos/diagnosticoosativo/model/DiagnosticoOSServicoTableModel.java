/*
 * Lists DiagnosticoOSAtivoServico rows, showing the linked service's identifier and its text form
 * in two read-only columns.
 */
package mentor.gui.frame.manutencaoativos.diagnosticoosativo.model;

import com.touchcomp.basementor.model.vo.DiagnosticoOSAtivoServico;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The maintenance services of a diagnosis, one a row; read only.
 */
public class DiagnosticoOSServicoTableModel extends StandardTableModel {

    public DiagnosticoOSServicoTableModel(List list) {
        super(list);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 0 is the Long identifier; column 1 is String.
        return columnIndex == 0 ? Long.class : String.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DiagnosticoOSAtivoServico vo = (DiagnosticoOSAtivoServico) getObject(rowIndex);
        // A row without a service gives null in both columns instead of calling methods on null.
        if (vo.getServico() == null) {
            return null;
        }
        switch (columnIndex) {
            case 0:
                return vo.getServico().getIdentificador();
            case 1:
                return vo.getServico().toString();
            default:
                return null;
        }
    }
}
