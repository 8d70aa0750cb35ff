/*
 * Lists the user groups linked to the NFC-e options for cancellation, one row per
 * NFCeOpcoesGrupoCanc, showing the link's identifier and the group's description.
 */
package mentor.gui.frame.cadastros.nfce.opcoesnfce.model;

import com.touchcomp.basementor.model.vo.NFCeOpcoesGrupoCanc;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class GrupoCancelamentoNFCeOpcoesTableModel extends StandardTableModel {

    public GrupoCancelamentoNFCeOpcoesTableModel(List objects) {
        super(objects);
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
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NFCeOpcoesGrupoCanc vo = (NFCeOpcoesGrupoCanc) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The identifier belongs to the link, not the group, and a missing group leaves
                // the description empty. Editability comes from StandardTableModel, since it is
                // not overridden.
                return vo.getIdentificador();
            case 1:
                return vo.getGrupoUsuarios() != null ? vo.getGrupoUsuarios().getDescricao() : null;
            default:
                return null;
        }
    }
}
