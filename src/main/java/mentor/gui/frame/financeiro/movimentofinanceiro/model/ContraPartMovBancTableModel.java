/*
 * Shows ContraPartMovimentoBancario rows in seven read-only columns. Each value comes straight
 * from the entity's getter. The identifier, debit/credit, history and value are given typed column
 * classes so the table uses matching renderers. The chart of accounts, management entry and
 * management account are rendered as plain objects.
 */
package mentor.gui.frame.financeiro.movimentofinanceiro.model;

import com.touchcomp.basementor.model.vo.ContraPartMovimentoBancario;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of ContraPartMovimentoBancario, read-only.
 */
public class ContraPartMovBancTableModel extends StandardTableModel {

    public ContraPartMovBancTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is read-only.
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
            case 2:
                return Object.class;
            case 3:
                // Debit/credit is reported as Short, history as String and value as Double.
                return Short.class;
            case 4:
                return String.class;
            case 5:
                return Object.class;
            case 6:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each element of the list must be a ContraPartMovimentoBancario, or the cast throws
        // ClassCastException. Indexes above 6 give null.
        ContraPartMovimentoBancario vo = (ContraPartMovimentoBancario) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getPlanoConta();
            case 2:
                return vo.getLancamentoCtbGerencial();
            case 3:
                return vo.getDebCred();
            case 4:
                return vo.getHistorico();
            case 5:
                return vo.getPlanoContaGerencial();
            case 6:
                return vo.getValor();
            default:
                return null;
        }
    }
}
