/*
 * Read-only model with one row per operation type of a billing generation. Each row shows the
 * type's description, how many invoices it holds and the sum of their invoice values. The count
 * and the sum are both computed again on every cell read.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.FaturaCte;
import com.touchcomp.basementor.model.vo.TipoOperacaoGeracaoFaturamento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The operation types of a billing generation, with the count and total of their invoices.
 */
public class TipoOperacaoFaturaTableModel extends StandardTableModel {

    private static final Class<?>[] CLASSES = {String.class, Integer.class, Double.class};

    public TipoOperacaoFaturaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return CLASSES.length;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return CLASSES[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TipoOperacaoGeracaoFaturamento vo = (TipoOperacaoGeracaoFaturamento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTipoOperacao() != null ? vo.getTipoOperacao().getDescricao() : null;
            case 1:
                // A missing invoice list counts as zero instead of null.
                return vo.getFaturaCte() != null ? vo.getFaturaCte().size() : 0;
            default:
                // Sums the invoice value, not the value to receive, and treats missing values as
                // zero. Invoices of 100.0, none and 50.5 give 150.5; with no list the total is
                // 0.0.
                double total = 0.0;
                if (vo.getFaturaCte() != null) {
                    for (FaturaCte f : vo.getFaturaCte()) {
                        total += f.getVlrFatura() != null ? f.getVlrFatura() : 0.0;
                    }
                }
                return total;
        }
    }
}
