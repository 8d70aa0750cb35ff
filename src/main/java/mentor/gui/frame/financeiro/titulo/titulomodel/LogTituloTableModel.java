/*
 * Serves LogTitulos rows to a Swing table through one getter per column, with no cell editable.
 * Its seven positions match the headers of LogTituloColumnModel. Only the registration date has a
 * specific class; every related entity is left as Object and appears through its own text.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import com.touchcomp.basementor.model.vo.LogTitulos;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of LogTitulos, read-only.
 */
public class LogTituloTableModel extends StandardTableModel {

    public LogTituloTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Must stay equal to the cases in getValueAt and the headers in LogTituloColumnModel.
        return 7;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Only position 2, the registration date, is typed Date so it is formatted as a date. The
        // other entity columns use Object.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
            case 2:
                return Date.class;
            case 3:
                return Object.class;
            case 4:
                return Object.class;
            case 5:
                return Object.class;
            case 6:
                return Object.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row is cast to LogTitulos, so a row of any other type raises ClassCastException
        // here.
        LogTitulos vo = (LogTitulos) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getBoletoTitulo();
            case 2:
                return vo.getDataCadastro();
            case 3:
                return vo.getEmpresa();
            case 4:
                return vo.getItemLogDadosTitulo();
            case 5:
                return vo.getTitulo();
            case 6:
                return vo.getTipoAlteracaoTitulo();
            default:
                // Any position outside 0 to 6 gives an empty cell.
                return null;
        }
    }
}
