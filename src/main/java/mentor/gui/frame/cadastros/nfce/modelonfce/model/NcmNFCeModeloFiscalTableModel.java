/*
 * Lists the NCM codes tied to an NFC-e fiscal model as read-only rows, one per NFCeModeloFiscalNCM
 * link, showing the NCM's own identifier and code rather than the link's.
 */
package mentor.gui.frame.cadastros.nfce.modelonfce.model;

import com.touchcomp.basementor.model.vo.NFCeModeloFiscalNCM;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NcmNFCeModeloFiscalTableModel extends StandardTableModel {

    public NcmNFCeModeloFiscalTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Long for the id and String for the code; any other index falls back to Object.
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
        NFCeModeloFiscalNCM vo = (NFCeModeloFiscalNCM) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Both cells check for a link without an NCM and show empty rather than throwing.
                return vo.getNcm() != null ? vo.getNcm().getIdentificador() : null;
            case 1:
                return vo.getNcm() != null ? vo.getNcm().getCodigo() : null;
            default:
                return null;
        }
    }
}
