/*
 * Shows each IntegracaoCustoProdVendidoLancCtbGerencial as a read-only row of four columns. Only
 * the identifier comes from the row object itself; columns 1 to 3 come from its linked managerial
 * posting.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandocustoprodvendido.model;

import com.touchcomp.basementor.model.vo.IntegracaoCustoProdVendidoLancCtbGerencial;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of IntegracaoCustoProdVendidoLancCtbGerencial, read-only.
 */
public class LancGerencialIntegrandoCustoProdTableModel extends StandardTableModel {

    public LancGerencialIntegrandoCustoProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Only columns 0 and 2 get specific classes. The account plan and the history fall to
        // Object.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 2:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row must be an IntegracaoCustoProdVendidoLancCtbGerencial; a row of any other type
        // fails this cast.
        IntegracaoCustoProdVendidoLancCtbGerencial vo = (IntegracaoCustoProdVendidoLancCtbGerencial) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Columns 1 to 3 each test the posting for null on their own. A row with no
                // posting therefore still shows its identifier, with blank cells elsewhere,
                // instead of failing.
                return vo.getLancamentoCtbGerencial() != null ? vo.getLancamentoCtbGerencial().getPlanoContaGerencial() : null;
            case 2:
                return vo.getLancamentoCtbGerencial() != null ? vo.getLancamentoCtbGerencial().getValor() : null;
            case 3:
                return vo.getLancamentoCtbGerencial() != null ? vo.getLancamentoCtbGerencial().getHistorico() : null;
            default:
                // Indices beyond 3 give an empty cell.
                return null;
        }
    }
}
