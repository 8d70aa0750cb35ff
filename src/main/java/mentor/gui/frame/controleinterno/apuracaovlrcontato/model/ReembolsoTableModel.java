/*
 * Read-only table model whose rows are ItemReembolsoApuracaoVinc links. Both cells read the linked
 * reimbursement, its identifier and its value, not the link itself.
 */
package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import com.touchcomp.basementor.model.vo.ItemReembolsoApuracaoVinc;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ReembolsoTableModel extends StandardTableModel {

    public ReembolsoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                // The Long id and Double value make both columns numeric. Any other index gives
                // Object.
                return Long.class;
            case 1:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemReembolsoApuracaoVinc vo = (ItemReembolsoApuracaoVinc) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row with no linked reimbursement cannot be read, since both columns go through
                // it.
                return vo.getReembolsoContSistemas().getIdentificador();
            case 1:
                return vo.getReembolsoContSistemas().getValor();
            default:
                return null;
        }
    }
}
