/*
 * Shows each ColaboradorIntegracaoFinanceiro as a read-only row. The first three cells come from
 * its payroll movement and that movement's collaborator, and the projected value comes from the
 * integration record itself. Rows are read without null checks, so each one needs a movement with
 * a collaborator.
 */
package mentor.gui.frame.rh.integracaofinanceirorh.model;

import com.touchcomp.basementor.model.vo.ColaboradorIntegracaoFinanceiro;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The collaborators of the payroll's financial integration, one ColaboradorIntegracaoFinanceiro a
 * row.
 */
public class IntegFinanceiroRhColaboradorTableModel extends StandardTableModel {

    private final Class[] types = {String.class, String.class, Double.class, Double.class};

    public IntegFinanceiroRhColaboradorTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return types.length;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ColaboradorIntegracaoFinanceiro vo = (ColaboradorIntegracaoFinanceiro) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 to 2 go through the payroll movement, and 0 and 1 also through its
                // collaborator, with no null check.
                return vo.getMovimentoFolha().getColaborador().getNumeroRegistro();
            case 1:
                return vo.getMovimentoFolha().getColaborador().toString();
            case 2:
                return vo.getMovimentoFolha().getVrSalarioLiquido();
            case 3:
                // The projected value comes from the integration record, not from the payroll
                // movement.
                return vo.getValorProjetado();
            default:
                return null;
        }
    }
}
