/*
 * Shows SecfContaParteBLalur rows read-only. getValueAt maps columns 0 to 2 to the account code,
 * the value and the debit/credit indicator, and getColumnClass declares String, Double and Short
 * for them, so both switches must change together.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import com.touchcomp.basementor.model.vo.SecfContaParteBLalur;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SecfRegistroM305TableModel extends StandardTableModel {

    public SecfRegistroM305TableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Double.class;
            case 2:
                // The indicator column is declared as Short, a Number type, so a renderer chosen
                // by column class treats it as a number.
                return Short.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SecfContaParteBLalur vo = (SecfContaParteBLalur) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCodigoConta();
            case 1:
                return vo.getValor();
            case 2:
                return vo.getIndicadorDebitoCredito();
            default:
                return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }
}
