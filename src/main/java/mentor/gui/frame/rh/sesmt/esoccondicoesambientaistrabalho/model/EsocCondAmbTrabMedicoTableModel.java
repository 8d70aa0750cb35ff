/*
 * Shows each doctor link as two read-only text cells taken from its responsible-doctor record:
 * that record's identifier and the name of its person. Each cell falls back to empty text when the
 * record it needs is absent.
 */
package mentor.gui.frame.rh.sesmt.esoccondicoesambientaistrabalho.model;

import com.touchcomp.basementor.model.vo.EsocCondAmbTrabMedico;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The doctors responsible for the records of the working conditions, one EsocCondAmbTrabMedico a row, read only.
 */
public class EsocCondAmbTrabMedicoTableModel extends StandardTableModel {

    public EsocCondAmbTrabMedicoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EsocCondAmbTrabMedico vo = (EsocCondAmbTrabMedico) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The identifier is turned into text with String.valueOf, which matches the String
                // class that getColumnClass declares for every column.
                return vo.getEsocCadastroMedicoResponsavel() != null ? String.valueOf(vo.getEsocCadastroMedicoResponsavel().getIdentificador()) : "";
            case 1:
                // The name needs both the doctor record and its person; if either is null the cell
                // is empty, so a doctor with no linked person still shows its identifier in column
                // 0.
                return vo.getEsocCadastroMedicoResponsavel() != null && vo.getEsocCadastroMedicoResponsavel().getPessoa() != null ? vo.getEsocCadastroMedicoResponsavel().getPessoa().getNome() : "";
            default:
                return null;
        }
    }
}
