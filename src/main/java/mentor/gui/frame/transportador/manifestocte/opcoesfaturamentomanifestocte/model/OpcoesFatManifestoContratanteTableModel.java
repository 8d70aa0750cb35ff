/*
 * Shows one OpcoesFaturamentoManifestoContratante per row. Columns 0 to 2 come from the
 * contracting person, and column 3 is the transporter type, the only column edited.
 */
package mentor.gui.frame.transportador.manifestocte.opcoesfaturamentomanifestocte.model;

import com.touchcomp.basementor.model.vo.OpcoesFaturamentoManifestoContratante;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The contracting parties of the MDF-e options: person and its document, and the transporter type
 * (editable) for which each is informed.
 */
public class OpcoesFatManifestoContratanteTableModel extends StandardTableModel {

    public OpcoesFatManifestoContratanteTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 3 is Short, so the value the editor gives back to setValueAt is cast to Short.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 3:
                return Short.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        OpcoesFaturamentoManifestoContratante vo = (OpcoesFaturamentoManifestoContratante) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getContratante().getIdentificador();
            case 1:
                return vo.getContratante().getNome();
            case 2:
                // The CNPJ/CPF comes from the person's complement and is null when there is no
                // complement.
                return vo.getContratante().getComplemento() != null ? vo.getContratante().getComplemento().getCnpj() : null;
            default:
                // Column 3, and any index past it, returns the transporter type.
                return vo.getTipoTransportadorMDFe();
        }
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        // Writes to the row object itself, so the edit lives in the entity, not in a copy. Other
        // columns ignore the value.
        if (columnIndex == 3) {
            ((OpcoesFaturamentoManifestoContratante) getObject(rowIndex)).setTipoTransportadorMDFe((Short) value);
        }
    }
}
