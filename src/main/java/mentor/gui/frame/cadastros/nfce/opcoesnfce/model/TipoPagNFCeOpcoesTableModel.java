/*
 * Shows the NFe payment types set up in the NFC-e options, one row per NFCeOpcoesTipoPagNFe, with
 * two editable flags: whether change may be given and whether identification is required. Each
 * flag is stored as a short; getValueAt maps it to a Boolean, and setValueAt stores 1 or 0,
 * changing the row object in place.
 */
package mentor.gui.frame.cadastros.nfce.opcoesnfce.model;

import com.touchcomp.basementor.model.vo.NFCeOpcoesTipoPagNFe;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TipoPagNFCeOpcoesTableModel extends StandardTableModel {

    public TipoPagNFCeOpcoesTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            // Columns 2 and 3 are Boolean, so JTable shows checkboxes there, and its checkbox
            // editor passes a Boolean back to setValueAt.
            case 2:
                return Boolean.class;
            case 3:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NFCeOpcoesTipoPagNFe vo = (NFCeOpcoesTipoPagNFe) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // The description is read through the payment type and is null when none is set,
                // while column 0 is the link's own id.
                return vo.getTipoPagamentoNFe() != null ? vo.getTipoPagamentoNFe().getDescricao() : null;
            case 2:
                return ToolMethods.isAffirmative(vo.getPermitirTroco());
            case 3:
                return ToolMethods.isAffirmative(vo.getExigirIdentificacao());
            default:
                return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 2:
            case 3:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        NFCeOpcoesTipoPagNFe vo = (NFCeOpcoesTipoPagNFe) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                // Unticking Permitir Troco passes Boolean.FALSE and stores 0, and ticking Exigir
                // Identificação stores 1 in its own field; columns 0 and 1 are not editable, so
                // they fall through unchanged.
                vo.setPermitirTroco(((Boolean) aValue) ? (short) 1 : (short) 0);
                break;
            case 3:
                vo.setExigirIdentificacao(((Boolean) aValue) ? (short) 1 : (short) 0);
                break;
            default:
                break;
        }
    }
}
