/*
 * Read-only log of changes to a client's financial data, with one LogDadosFinanceirosCliente per
 * row in eight columns. Values come straight from each entry, except the user, shown as text, and
 * the two short flags, turned into Booleans so the table draws them as check boxes.
 */
package mentor.gui.frame.pessoas.cliente.model;

import com.touchcomp.basementor.model.vo.LogDadosFinanceirosCliente;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LogDadosFinanceirosClienteTableModel extends StandardTableModel {

    public LogDadosFinanceirosClienteTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 1, the user text, is the only column that falls to String.
        switch (columnIndex) {
            case 0:
            case 4:
                return Date.class;
            case 2:
            case 3:
                return Double.class;
            case 5:
                return Integer.class;
            case 6:
            case 7:
                return Boolean.class;
            default:
                return String.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LogDadosFinanceirosCliente vo = (LogDadosFinanceirosCliente) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDataAlteracao();
            case 1:
                // A missing user shows as an empty cell.
                return vo.getUsuario() == null ? null : vo.getUsuario().toString();
            case 2:
                return vo.getLimiteCredito();
            case 3:
                return vo.getLimiteCreditoFinanceiro();
            case 4:
                return vo.getDataLiberacaoCredito();
            case 5:
                return vo.getDiasVigorLimiteCred();
            case 6:
                // Only a stored 1 counts as true; null, 0 or any other value shows unchecked.
                return vo.getHabilParaCompra() != null && vo.getHabilParaCompra() == 1;
            case 7:
                return vo.getNaoAvaliarFinanceiro() != null && vo.getNaoAvaliarFinanceiro() == 1;
            default:
                return null;
        }
    }
}
