/*
 * Shows SecfLancContaParteB rows read-only: period, the account code kept on the row, history text
 * and value, each from its own getter.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import com.touchcomp.basementor.model.vo.SecfLancContaParteB;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SecfRegistroM410TableModel extends StandardTableModel {

    public SecfRegistroM410TableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Date.class;
            // The account is the code string stored on the row, not a linked plan account, so it
            // is typed String.
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // A list element of any other type makes this cast throw ClassCastException.
        SecfLancContaParteB vo = (SecfLancContaParteB) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getPeriodo();
            case 1:
                return vo.getCodigoConta();
            case 2:
                return vo.getHistorico();
            case 3:
                return vo.getValor();
            default:
                return null;
        }
    }

    /**
     * No cell can be edited.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }
}
