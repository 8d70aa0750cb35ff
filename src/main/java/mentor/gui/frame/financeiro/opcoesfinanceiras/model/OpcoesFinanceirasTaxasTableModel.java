/*
 * Shows OpcoesFinanceirasTaxas rows in six columns. The user can type only the monthly interest,
 * monthly discount and fine rates, in columns 1 to 3. getValueAt reads every column from the
 * entity. setValueAt writes only those three rates back onto the same entity, so each edit changes
 * the object held in the list.
 */
package mentor.gui.frame.financeiro.opcoesfinanceiras.model;

import com.touchcomp.basementor.model.vo.OpcoesFinanceirasTaxas;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of OpcoesFinanceirasTaxas: the interest, discount and fine rates are typed in.
 */
public class OpcoesFinanceirasTaxasTableModel extends StandardTableModel {

    public OpcoesFinanceirasTaxasTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only indexes 1, 2 and 3 are editable. The identifier, payment means and options are
        // read-only.
        return columnIndex >= 1 && columnIndex <= 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                // Reporting the three rate columns as Double lets JTable render them and choose a
                // numeric editor.
                return Double.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
            case 4:
                return Object.class;
            case 5:
                return Object.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each element of the list must be an OpcoesFinanceirasTaxas, or the cast throws
        // ClassCastException. Indexes above 5 give null.
        OpcoesFinanceirasTaxas vo = (OpcoesFinanceirasTaxas) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getPercJurosMes();
            case 2:
                return vo.getPercDescMes();
            case 3:
                return vo.getPercMulta();
            case 4:
                return vo.getMeioPagamento();
            case 5:
                return vo.getOpcoesFinanceiras();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // The casts expect the editor to hand back a Double, or null. A value of any other type
        // throws ClassCastException.
        OpcoesFinanceirasTaxas vo = (OpcoesFinanceirasTaxas) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                vo.setPercJurosMes((Double) aValue);
                break;
            case 2:
                vo.setPercDescMes((Double) aValue);
                break;
            case 3:
                vo.setPercMulta((Double) aValue);
                break;
            // Columns 0, 4 and 5 are never written.
            default:
                break;
        }
    }
}
