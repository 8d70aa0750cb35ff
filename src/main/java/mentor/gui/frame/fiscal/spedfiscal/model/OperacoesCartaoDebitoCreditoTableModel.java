/*
 * Shows each SpedFiscalOperacaoDebCred row as the card operator's identifier and name, and the
 * credit and debit totals. The operator columns are read-only and guarded against a missing
 * operator. The two totals are edited in place and written back as Doubles, and each edit fires an
 * update for its row.
 */
package mentor.gui.frame.fiscal.spedfiscal.model;

import com.touchcomp.basementor.model.vo.SpedFiscalOperacaoDebCred;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The credit and debit card operations by card operator (register 1600).
 */
public class OperacoesCartaoDebitoCreditoTableModel extends StandardTableModel {

    public OperacoesCartaoDebitoCreditoTableModel(List objects) {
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
                return Long.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 2 || columnIndex == 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SpedFiscalOperacaoDebCred vo = (SpedFiscalOperacaoDebCred) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getPessoaOperadoraDebCred() != null ? vo.getPessoaOperadoraDebCred().getIdentificador() : null;
            case 1:
                return vo.getPessoaOperadoraDebCred() != null ? vo.getPessoaOperadoraDebCred().getNome() : null;
            case 2:
                return vo.getValorTotalCredito();
            default:
                // Column 3 and any index outside 0 to 2 return the debit total.
                return vo.getValorTotalDebito();
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        SpedFiscalOperacaoDebCred vo = (SpedFiscalOperacaoDebCred) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                // The editor must supply a Double or null, since the value is cast.
                vo.setValorTotalCredito((Double) aValue);
                break;
            case 3:
                vo.setValorTotalDebito((Double) aValue);
                break;
            default:
                break;
        }
        // The row is repainted after every call, including calls for columns that write nothing.
        fireTableRowsUpdated(rowIndex, rowIndex);
    }
}
