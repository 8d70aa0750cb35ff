/*
 * Shows each ItemRemessaCnabPagamento as one read-only row of three cells: its identifier, its
 * bordero item and its payment remittance, typed Long, Object and Object.
 */
package mentor.gui.frame.cnabnovo.pagamento.model;

import com.touchcomp.basementor.model.vo.ItemRemessaCnabPagamento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of ItemRemessaCnabPagamento, read-only.
 */
public class RemessaCnabPagamentoTableModel extends StandardTableModel {

    public RemessaCnabPagamentoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Three, matching cases 0 to 2 below; any other column would only get null from the
        // default case.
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
                // Declared Object, so a JTable draws these related objects from their toString.
                return Object.class;
            case 2:
                return Object.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row object must be an ItemRemessaCnabPagamento, or the cast throws
        // ClassCastException.
        ItemRemessaCnabPagamento vo = (ItemRemessaCnabPagamento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // The related objects are returned as they are, not reduced to a field.
                return vo.getItemBordero();
            case 2:
                return vo.getRemessaPagamento();
            default:
                return null;
        }
    }
}
