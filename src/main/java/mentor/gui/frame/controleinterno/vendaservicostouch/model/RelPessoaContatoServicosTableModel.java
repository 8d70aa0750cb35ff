/*
 * Each row is a RelPessoaContatoVenda. Columns 0 to 2 come from its linked customer contact, and
 * column 3 is the link's own total time, which is the only editable cell. setValueAt writes only
 * that field.
 */
package mentor.gui.frame.controleinterno.vendaservicostouch.model;

import com.touchcomp.basementor.model.vo.RelPessoaContatoVenda;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The customer contacts that a sale of services pays for.
 */
public class RelPessoaContatoServicosTableModel extends StandardTableModel {

    public RelPessoaContatoServicosTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    /**
     * Id is Long, protocol Integer, subject String, and the total time falls to Double.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Integer.class;
            case 2:
                return String.class;
            default:
                return Double.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the total time can change here. The contact's own data stays read only.
        return columnIndex == 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RelPessoaContatoVenda vo = (RelPessoaContatoVenda) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // When the link has no contact, columns 0 to 2 show empty cells instead of
                // throwing. Column 3 still shows the link's total time.
                return vo.getRelPessoaContato() == null ? null : vo.getRelPessoaContato().getIdentificador();
            case 1:
                return vo.getRelPessoaContato() == null ? null : vo.getRelPessoaContato().getNrProtocolo();
            case 2:
                return vo.getRelPessoaContato() == null ? null : vo.getRelPessoaContato().getAssunto();
            case 3:
                return vo.getTempoTotal();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // This guard mirrors isCellEditable. The value must be a Double, or the cast throws.
        if (columnIndex == 3) {
            ((RelPessoaContatoVenda) getObject(rowIndex)).setTempoTotal((Double) aValue);
        }
    }
}
