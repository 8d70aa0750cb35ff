/*
 * Read-only table model that shows one ReinfClienteComRural per row: the client's name, how many
 * notes the row groups and its gross acquisition value.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.r2250.model;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ReinfClienteComRural;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ClienteComercializacaoProdRuralTableModel extends StandardTableModel {

    public ClienteComercializacaoProdRuralTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Integer.class;
            case 2:
                return Double.class;
        }
        // Indexes outside 0 to 2 fall back to Object.
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ReinfClienteComRural vo = (ReinfClienteComRural) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The row's client is the one its notes were issued to
                if (vo.getNotas() == null || vo.getNotas().isEmpty()) {
                    // A row with no notes has no client to show, so the cell is left empty.
                    return null;
                }
                // Only the first note is read, and the other notes' clients are not compared. The
                // cell is null when that note's unidadeFatCliente is null.
                NotaFiscalPropria nota = vo.getNotas().get(0).getNotaPropria();
                return nota.getUnidadeFatCliente() != null ? nota.getUnidadeFatCliente().toString() : null;
            case 1:
                // A null notes list counts as 0, and a list of three notes shows 3.
                return vo.getNotas() != null ? vo.getNotas().size() : 0;
            case 2:
                return vo.getValorBrutoAquisicao();
        }
        return null;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }
}
