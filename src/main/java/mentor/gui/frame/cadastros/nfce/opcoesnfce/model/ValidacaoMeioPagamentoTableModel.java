/*
 * Feeds a JTable with payment-method validation entries, one row per entry: column 0 is the
 * identifier and column 1 is the description of its payment type.
 */
package mentor.gui.frame.cadastros.nfce.opcoesnfce.model;

import com.touchcomp.basementor.model.vo.NFCeOpcoesValidMeioPagamento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ValidacaoMeioPagamentoTableModel extends StandardTableModel {

    public ValidacaoMeioPagamentoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The column classes match what getValueAt returns for each index, so the table can pick a
        // number renderer for column 0 and a text renderer for column 1.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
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
        // Each row object must be an NFCeOpcoesValidMeioPagamento, or this cast fails.
        NFCeOpcoesValidMeioPagamento vo = (NFCeOpcoesValidMeioPagamento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // An entry with no payment type shows an empty cell rather than failing.
                return vo.getTipoPagamentoNFe() != null ? vo.getTipoPagamentoNFe().getDescricao() : null;
            default:
                return null;
        }
    }
}
