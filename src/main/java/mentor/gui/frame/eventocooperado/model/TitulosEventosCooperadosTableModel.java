/*
 * Shows each Titulo read only in five columns: identifier, person name, issue date, due date and
 * value. The columns match TitulosEventosCooperadosColumnModel.
 */
package mentor.gui.frame.eventocooperado.model;

import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TitulosEventosCooperadosTableModel extends StandardTableModel {

    public TitulosEventosCooperadosTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The column classes follow the values getValueAt returns: Long for the id, Date for both
        // dates and Double for the value, with the person name as String.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 2:
            case 3:
                return Date.class;
            case 4:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Titulo vo = (Titulo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // A title with no person shows an empty name cell.
                return vo.getPessoa() == null ? null : vo.getPessoa().getNome();
            case 2:
                return vo.getDataEmissao();
            case 3:
                return vo.getDataVencimento();
            case 4:
                return vo.getValor();
            default:
                return null;
        }
    }
}
