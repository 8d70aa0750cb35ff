/*
 * Read-only table model whose rows are maps. Each cell first pulls the ItemRemessaCnabCobranca out
 * of the row's map, then reads the identifier, bordero item, boleto or remittance from it.
 */
package mentor.gui.frame.cnabnovo.cobranca.model;

import com.touchcomp.basementor.model.vo.ItemRemessaCnabCobranca;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of the remittance screen, read-only: maps holding the ItemRemessaCnabCobranca under "item".
 */
public class RemessaCnabCobrancaTableModel extends StandardTableModel {

    public RemessaCnabCobrancaTableModel(List objects) {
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
        // Only the identifier gets a typed renderer; the other three columns pass whole objects to
        // the table.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
            case 2:
                return Object.class;
            case 3:
                return Object.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a HashMap holding an item under the key "item". Another row type fails
        // the cast, and a missing key leaves vo null, which then fails on the first getter.
        ItemRemessaCnabCobranca vo = (ItemRemessaCnabCobranca) ((HashMap) getObject(rowIndex)).get("item");
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getItemBordero();
            case 2:
                return vo.getBoleto();
            case 3:
                return vo.getRemessaCobranca();
            default:
                return null;
        }
    }
}
