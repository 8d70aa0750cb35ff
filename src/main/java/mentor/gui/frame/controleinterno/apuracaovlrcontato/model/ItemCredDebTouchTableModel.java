package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import com.touchcomp.basementor.model.vo.GrApuracaoCredDebValorTouch;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Read-only table model whose rows are GrApuracaoCredDebValorTouch links. Both columns read the
 * linked credit-or-debit entry: its description and its value.
 */
public class ItemCredDebTouchTableModel extends StandardTableModel {

    public ItemCredDebTouchTableModel(List objects) {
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
                return String.class;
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
        GrApuracaoCredDebValorTouch vo = (GrApuracaoCredDebValorTouch) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Both cells come from getCreditoDebitoValor, so a row without a linked entry
                // cannot be shown.
                return vo.getCreditoDebitoValor().getDescricao();
            case 1:
                return vo.getCreditoDebitoValor().getValor();
            // Any index other than 0 or 1 gives an empty cell.
            default:
                return null;
        }
    }
}
