/*
 * Read-only view of NcmModFiscal rows. Both columns come from the linked NCM: column 0 is its id
 * and column 1 its code. No cell is editable, so setValueAt is never needed.
 */
package mentor.gui.frame.dadosbasicos.modelofiscal.model;

import com.touchcomp.basementor.model.vo.NcmModFiscal;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NCMModFiscalTableModel extends StandardTableModel {

    public NCMModFiscalTableModel(List objects) {
        super(objects);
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
    public Class<?> getColumnClass(int columnIndex) {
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
    public Object getValueAt(int rowIndex, int columnIndex) {
        NcmModFiscal vo = (NcmModFiscal) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Each row must have an NCM linked, since it is not null-checked.
                return vo.getNcm().getIdentificador();
            case 1:
                return vo.getNcm().getCodigo();
            default:
                return null;
        }
    }
}
