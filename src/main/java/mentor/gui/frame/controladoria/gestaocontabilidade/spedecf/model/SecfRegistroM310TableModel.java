/*
 * Shows a list of SecfContabilParteALalur rows read-only, one cell per column: the code and
 * description of the row's linked plan account, then its value and debit/credit indicator.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import com.touchcomp.basementor.model.vo.SecfContabilParteALalur;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SecfRegistroM310TableModel extends StandardTableModel {

    public SecfRegistroM310TableModel(List objects) {
        super(objects);
    }

    /**
     * Four, the same count SecfRegistroM310ColumnModel declares; a column added there needs a case
     * here, in getColumnClass and in getValueAt.
     */
    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Double.class;
            case 3:
                return Short.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each list element must be a SecfContabilParteALalur, or this cast throws
        // ClassCastException.
        SecfContabilParteALalur vo = (SecfContabilParteALalur) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row with no plan account shows empty code and description cells instead of
                // throwing.
                return vo.getPlanoConta() != null ? vo.getPlanoConta().getCodigo() : null;
            case 1:
                return vo.getPlanoConta() != null ? vo.getPlanoConta().getDescricao() : null;
            case 2:
                return vo.getValor();
            case 3:
                return vo.getIndicadorDebitoCredito();
            default:
                return null;
        }
    }

    /**
     * Every cell is locked, so the grid only displays what the list holds.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }
}
