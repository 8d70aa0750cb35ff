/*
 * Shows SecfSaldoContaParteB rows read-only: period, account code, then the opening balance, the
 * part A and part B entry amounts and the closing balance, each as stored on the row.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import com.touchcomp.basementor.model.vo.SecfSaldoContaParteB;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SecfRegistroM500TableModel extends StandardTableModel {

    public SecfRegistroM500TableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Date.class;
            case 1:
                return String.class;
            // Columns 2 to 5 are all Double, so the four amounts get the same numeric rendering.
            case 2:
                return Double.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // A list element of any other type makes this cast throw ClassCastException.
        SecfSaldoContaParteB vo = (SecfSaldoContaParteB) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getPeriodo();
            case 1:
                return vo.getCodigoConta();
            // The balances are read as stored; nothing here adds the opening balance and the
            // movements to check the closing one.
            case 2:
                return vo.getSaldoInicial();
            case 3:
                return vo.getValorLancParteA();
            case 4:
                return vo.getValorLancParteB();
            case 5:
                return vo.getSaldoFinal();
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
