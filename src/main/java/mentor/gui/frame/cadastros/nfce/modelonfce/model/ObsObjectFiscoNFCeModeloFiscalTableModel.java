/*
 * Lists the tax authority observations tied to an NFC-e fiscal model as read-only rows. For each
 * NFCeModeloFiscalObsFisco it shows the referenced observation's identifier and description.
 */
package mentor.gui.frame.cadastros.nfce.modelonfce.model;

import com.touchcomp.basementor.model.vo.NFCeModeloFiscalObsFisco;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ObsObjectFiscoNFCeModeloFiscalTableModel extends StandardTableModel {

    public ObsObjectFiscoNFCeModeloFiscalTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Long and String line up with the identifier and description that getValueAt returns for
        // columns 0 and 1.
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
        NFCeModeloFiscalObsFisco vo = (NFCeModeloFiscalObsFisco) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Both values are read through the observation, not the link, and are null when
                // the link has none set.
                return vo.getObservacaoFisco() != null ? vo.getObservacaoFisco().getIdentificador() : null;
            case 1:
                return vo.getObservacaoFisco() != null ? vo.getObservacaoFisco().getDescricao() : null;
            default:
                return null;
        }
    }
}
