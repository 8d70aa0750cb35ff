/*
 * Shows each map row as two read-only text cells: the establishment as text and its status string.
 */
package mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial.model;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The establishments checked for the eSocial, one map a row (the record under "ESTABELECIMENTO", its eSocial state under "STATUS"), read
 * only.
 */
public class SaneamentoEstabelecimentoTableModel extends StandardTableModel {

    public SaneamentoEstabelecimentoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Fixed at two to match the column model.
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap vo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // String.valueOf turns a missing entry into the text "null" rather than an empty
                // cell.
                return String.valueOf(vo.get("ESTABELECIMENTO"));
            case 1:
                // STATUS must hold a String or null; any other value makes this cast throw
                // ClassCastException.
                return (String) vo.get("STATUS");
            default:
                return null;
        }
    }
}
