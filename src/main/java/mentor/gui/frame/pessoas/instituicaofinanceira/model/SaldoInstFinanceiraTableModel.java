/*
 * Shows SaldoContaValores rows in four read-only columns: description, account number, balance
 * date and value, each column index read through one getter.
 */
package mentor.gui.frame.pessoas.instituicaofinanceira.model;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.model.impl.SaldoContaValores;

/**
 * The balances of the value accounts, read-only.
 */
public class SaldoInstFinanceiraTableModel extends StandardTableModel {

    public SaldoInstFinanceiraTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Fixed at 4, and it must match the cases of getColumnClass and getValueAt below.
        return 4;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 2 is a Date and column 3 a Double; every other index, out-of-range ones included,
        // reports String.
        switch (columnIndex) {
            case 2:
                return Date.class;
            case 3:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SaldoContaValores s = (SaldoContaValores) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return s.getDescricao();
            case 1:
                return s.getNrConta();
            case 2:
                return s.getDataSaldo();
            case 3:
                return s.getValor();
            default:
                // Indexes outside 0 to 3 give an empty cell.
                return null;
        }
    }
}
