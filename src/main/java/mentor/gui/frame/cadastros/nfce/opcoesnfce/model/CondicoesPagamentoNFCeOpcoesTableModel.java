/*
 * Shows the payment conditions in the NFC-e options, one row per NFCeOpcoesCondPagamento, and lets
 * the user switch each one's active flag through a checkbox. getValueAt turns the stored short
 * flag into a Boolean, and setValueAt writes it back as 1 or 0, changing the row object in place.
 */
package mentor.gui.frame.cadastros.nfce.opcoesnfce.model;

import com.touchcomp.basementor.model.vo.NFCeOpcoesCondPagamento;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CondicoesPagamentoNFCeOpcoesTableModel extends StandardTableModel {

    public CondicoesPagamentoNFCeOpcoesTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                // Boolean.class makes JTable render and edit column 2 as a checkbox, and that
                // editor supplies the Boolean that setValueAt casts.
                return Boolean.class;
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
        NFCeOpcoesCondPagamento vo = (NFCeOpcoesCondPagamento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Column 0 is the link row's own identifier, not the payment condition's.
                return vo.getIdentificador();
            case 1:
                return vo.getCondicoesPagamento() != null ? vo.getCondicoesPagamento().getNome() : null;
            case 2:
                return ToolMethods.isAffirmative(vo.getAtivo());
            default:
                return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 2:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        NFCeOpcoesCondPagamento vo = (NFCeOpcoesCondPagamento) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                // Ticking the box stores 1 and clearing it stores 0; the other columns are
                // read-only, so their branch does nothing.
                vo.setAtivo(((Boolean) aValue) ? (short) 1 : (short) 0);
                break;
            default:
                break;
        }
    }
}
