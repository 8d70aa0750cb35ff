/*
 * Reads the first three columns from the contract assessment stored in each row map and the fourth
 * from the row's flag. Declaring the flag Boolean makes the table show it as a check box. A tick
 * goes through setValueAt back into that same map, so the list handed to the constructor holds the
 * user's choices.
 */
package mentor.gui.frame.locacao.apuracaolocacao.model;

import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of the contracts of an assessment to make titles for: maps with the keys
 * "apuracaoLocacaoContrato" and "gerarTitulo" (the only editable column).
 */
public class ApuracaoLocacaoContratoTituloTableModel extends StandardTableModel {

    public ApuracaoLocacaoContratoTituloTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 2:
                return Double.class;
            case 3:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row must be a HashMap with an ApuracaoLocacaoContrato under this key; a row
        // without one gives a null vo, and the first getter call below throws.
        HashMap h = (HashMap) getObject(rowIndex);
        ApuracaoLocacaoContrato vo = (ApuracaoLocacaoContrato) h.get("apuracaoLocacaoContrato");
        switch (columnIndex) {
            case 0:
                return vo.getContratoLocacao();
            case 1:
                // Guards an assessment with no contract, so the client cell is left empty instead
                // of throwing.
                return vo.getContratoLocacao() != null ? vo.getContratoLocacao().getCliente() : null;
            case 2:
                return vo.getValorTotalLiquido();
            case 3:
                return h.get("gerarTitulo");
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Edits to other columns are ignored, in line with isCellEditable; the new value replaces
        // the flag in the row's own map.
        if (columnIndex == 3) {
            ((HashMap) getObject(rowIndex)).put("gerarTitulo", aValue);
        }
    }
}
