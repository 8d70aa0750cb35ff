/*
 * Read-only table of a client's ClienteNFCeMeioPagamento rows. Each row shows the code and
 * description of its linked payment type, and every column is reported as String.
 */
package mentor.gui.frame.pessoas.cliente.model;

import com.touchcomp.basementor.model.vo.ClienteNFCeMeioPagamento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ClienteNFCeMeioPagamentoTableModel extends StandardTableModel {

    public ClienteNFCeMeioPagamentoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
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
        ClienteNFCeMeioPagamento vo = (ClienteNFCeMeioPagamento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The payment type is read with no null check, so each row needs one.
                return vo.getTipoPagamentoNFe().getCodigo();
            case 1:
                return vo.getTipoPagamentoNFe().getDescricao();
            default:
                return null;
        }
    }
}
