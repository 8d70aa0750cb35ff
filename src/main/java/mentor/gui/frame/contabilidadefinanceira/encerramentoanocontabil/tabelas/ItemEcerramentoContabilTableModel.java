/*
 * Maps each ItemEncerramentoContabil to eight cells that cannot be edited. The cells are a label
 * for the balance kind, the account's code and description, the result centre's text, then the
 * four amounts. A missing account or result centre shows as an empty cell.
 */
package mentor.gui.frame.contabilidadefinanceira.encerramentoanocontabil.tabelas;

import com.touchcomp.basementor.model.vo.ItemEncerramentoContabil;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The balances taken by the closing, read-only.
 */
public class ItemEcerramentoContabilTableModel extends StandardTableModel {

    public ItemEcerramentoContabilTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Columns 4 to 7 hold the amounts and are declared Double so the table treats them as
        // numbers. Columns 0 to 3 are declared String.
        return columnIndex >= 4 ? Double.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemEncerramentoContabil item = (ItemEncerramentoContabil) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Only tipoSaldo 1 reads "Após encerramento"; null, 0 or any other value reads
                // "Antes do encerramento".
                return item.getTipoSaldo() != null && item.getTipoSaldo() == 1 ? "Após encerramento" : "Antes do encerramento";
            case 1:
                return item.getPlanoConta() != null ? item.getPlanoConta().getCodigo() : null;
            case 2:
                return item.getPlanoConta() != null ? item.getPlanoConta().getDescricao() : null;
            case 3:
                return item.getCentroResultadoContFin() != null ? item.getCentroResultadoContFin().toString() : null;
            case 4:
                return item.getSaldoAnterior();
            case 5:
                return item.getValorDebito();
            case 6:
                return item.getValorCredito();
            case 7:
                return item.getSaldoAtual();
        }
        // Any index outside 0 to 7 gives null rather than throwing.
        return null;
    }
}
