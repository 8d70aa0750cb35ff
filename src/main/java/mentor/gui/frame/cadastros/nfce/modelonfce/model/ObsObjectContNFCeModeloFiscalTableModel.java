/*
 * Lists the contributor observations tied to an NFC-e fiscal model as read-only rows. For each row
 * it reads the NFCeModeloFiscalObsContrib and shows its observation's identifier and description.
 */
package mentor.gui.frame.cadastros.nfce.modelonfce.model;

import com.touchcomp.basementor.model.vo.NFCeModeloFiscalObsContrib;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ObsObjectContNFCeModeloFiscalTableModel extends StandardTableModel {

    public ObsObjectContNFCeModeloFiscalTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The declared classes match what getValueAt returns: a Long identifier and a String
        // description.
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
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NFCeModeloFiscalObsContrib vo = (NFCeModeloFiscalObsContrib) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The id and the description both come from the referenced observation, so a link
                // with no observation gives two empty cells.
                return vo.getObservacaoContrib() != null ? vo.getObservacaoContrib().getIdentificador() : null;
            case 1:
                return vo.getObservacaoContrib() != null ? vo.getObservacaoContrib().getDescricao() : null;
            default:
                return null;
        }
    }
}
