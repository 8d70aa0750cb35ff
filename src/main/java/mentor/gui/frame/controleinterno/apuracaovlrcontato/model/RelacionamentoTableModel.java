/*
 * Read-only table model listing RelPessoaContatoVenda rows. The protocol number and subject come
 * from the linked contact relationship, while the total time is read from the row itself.
 */
package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import com.touchcomp.basementor.model.vo.RelPessoaContatoVenda;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class RelacionamentoTableModel extends StandardTableModel {

    public RelacionamentoTableModel(List objects) {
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
                return Integer.class;
            case 1:
                return String.class;
            case 2:
                // The protocol is an Integer column and the total time a Double column, so both
                // sort and render as numbers.
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RelPessoaContatoVenda vo = (RelPessoaContatoVenda) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 and 1 need the row's getRelPessoaContato to be set.
                return vo.getRelPessoaContato().getNrProtocolo();
            case 1:
                return vo.getRelPessoaContato().getAssunto();
            case 2:
                return vo.getTempoTotal();
            default:
                return null;
        }
    }
}
