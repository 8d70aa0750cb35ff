/*
 * Shows each BloqueioLancamentoContabilEmpresa as a read-only row holding its identifier and the
 * two objects it refers to, returned by getBloqueio and getCentroResultadoContFin. Only the
 * identifier is typed Long, and the two related cells are plain objects.
 */
package mentor.gui.frame.contabilidadefinanceira.bloqueiolancamentocontabil;

import com.touchcomp.basementor.model.vo.BloqueioLancamentoContabilEmpresa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of BloqueioLancamentoContabilEmpresa, read-only.
 */
public class BloqueioLancamentoContabilEmpresaTableModel extends StandardTableModel {

    public BloqueioLancamentoContabilEmpresaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Three, matching cases 0 to 2; any other column would only get null.
        return 3;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                // Columns 1 and 2 are declared Object, so a JTable draws them from their toString.
                return Object.class;
            case 2:
                return Object.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row object must be a BloqueioLancamentoContabilEmpresa, or the cast throws
        // ClassCastException.
        BloqueioLancamentoContabilEmpresa vo = (BloqueioLancamentoContabilEmpresa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Returns the related objects whole, not one of their fields.
                return vo.getBloqueio();
            case 2:
                return vo.getCentroResultadoContFin();
            default:
                return null;
        }
    }
}
