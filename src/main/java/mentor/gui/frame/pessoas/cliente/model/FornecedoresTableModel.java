/*
 * Editable two-column table of a client's ClienteFinanceiroFornecedor rows. Each cell shows the
 * supplier's name or phone, and edits are written straight back into the same row object.
 */
package mentor.gui.frame.pessoas.cliente.model;

import com.touchcomp.basementor.model.vo.ClienteFinanceiroFornecedor;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class FornecedoresTableModel extends StandardTableModel {

    public FornecedoresTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return true;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Both columns are String, so the value reaching setValueAt is cast to String.
        return String.class;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ClienteFinanceiroFornecedor vo = (ClienteFinanceiroFornecedor) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNome();
            case 1:
                return vo.getTelefone();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ClienteFinanceiroFornecedor vo = (ClienteFinanceiroFornecedor) getObject(rowIndex);
        // Columns other than 0 and 1 are ignored.
        switch (columnIndex) {
            case 0:
                vo.setNome((String) aValue);
                break;
            case 1:
                vo.setTelefone((String) aValue);
                break;
        }
    }
}
