/*
 * Exposes a list of ClienteFinanceiroSocioAutorizado rows as an editable two-column text table,
 * reading and writing each row's name and CPF directly on the row object.
 */
package mentor.gui.frame.pessoas.cliente.model;

import com.touchcomp.basementor.model.vo.ClienteFinanceiroSocioAutorizado;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SocioAutorizadoTableModel extends StandardTableModel {

    public SocioAutorizadoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is editable, so each edit goes straight into the row object through
        // setValueAt.
        return true;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a ClienteFinanceiroSocioAutorizado; a row of any other type fails on
        // this cast.
        ClienteFinanceiroSocioAutorizado vo = (ClienteFinanceiroSocioAutorizado) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNome();
            case 1:
                return vo.getCpf();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ClienteFinanceiroSocioAutorizado vo = (ClienteFinanceiroSocioAutorizado) getObject(rowIndex);
        // Column 0 writes the name and column 1 the CPF; any other index is ignored, and the value
        // must be a String or null.
        switch (columnIndex) {
            case 0:
                vo.setNome((String) aValue);
                break;
            case 1:
                vo.setCpf((String) aValue);
                break;
        }
    }
}
