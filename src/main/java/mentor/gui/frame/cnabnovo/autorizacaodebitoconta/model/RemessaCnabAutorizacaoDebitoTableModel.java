/*
 * Table model over ItemRemessaCnabAutorizacaoDebito rows with one value per column. It returns the
 * identifier, the debit value, and the linked bordero item, bank account and remittance as whole
 * objects.
 */
package mentor.gui.frame.cnabnovo.autorizacaodebitoconta.model;

import com.touchcomp.basementor.model.vo.ItemRemessaCnabAutorizacaoDebito;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of ItemRemessaCnabAutorizacaoDebito, read-only.
 */
public class RemessaCnabAutorizacaoDebitoTableModel extends StandardTableModel {

    public RemessaCnabAutorizacaoDebitoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Columns typed Object pass the linked entity itself to the table, so the default renderer
        // shows its toString; only columns 0 and 3 get the Long and Double renderers.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
            case 2:
                return Object.class;
            case 3:
                return Double.class;
            case 4:
                return Object.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be an ItemRemessaCnabAutorizacaoDebito, or this cast fails.
        ItemRemessaCnabAutorizacaoDebito vo = (ItemRemessaCnabAutorizacaoDebito) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getItemBordero();
            case 2:
                return vo.getContaBancaria();
            case 3:
                return vo.getValorDebito();
            case 4:
                return vo.getRemessaAutorizacaoDebito();
            default:
                // Indexes past 4 give an empty cell.
                return null;
        }
    }
}
