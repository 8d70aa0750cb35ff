/*
 * Supplies five read-only cells for each SaldoContaContabil row: the account code as text, then
 * the opening balance, debit total, credit total and closing balance. The four amounts are
 * declared Double, so a table using these types picks a numeric renderer for them. The column
 * order must match SaldoColunModel index for index.
 */
package mentor.gui.frame.contabilidadefinanceira.planoconta.planocontamodel;

import com.touchcomp.basementor.model.impl.SaldoContaContabil;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Balances of accounts in a period, read-only.
 */
public class SaldoTableModel extends StandardTableModel {

    public SaldoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Index 0 is the code string and indexes 1 to 4 are amounts; any other index gives Object
        // and a null value.
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Double.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SaldoContaContabil vo = (SaldoContaContabil) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCodigoPlanoConta();
            case 1:
                return vo.getSaldoAnterior();
            case 2:
                return vo.getValorDebito();
            case 3:
                return vo.getValorCredito();
            case 4:
                return vo.getSaldoAtual();
            default:
                return null;
        }
    }
}
