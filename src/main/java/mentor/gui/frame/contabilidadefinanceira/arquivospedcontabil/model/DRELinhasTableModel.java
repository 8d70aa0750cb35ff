/*
 * Shows each SpedContabilDRELinhas as a read-only row of seven cells, one getter per column from
 * getIdentificador to getNivelCodigoAglutinacao. Column classes are declared per index so the
 * table can pick renderers. Only column 0 is numeric, column 1 is a plain object and the rest are
 * text.
 */
package mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model;

import com.touchcomp.basementor.model.vo.SpedContabilDRELinhas;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of SpedContabilDRELinhas, read-only.
 */
public class DRELinhasTableModel extends StandardTableModel {

    public DRELinhasTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Seven, matching cases 0 to 6; any higher column would only get null from the default
        // case.
        return 7;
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
                // Declared Object, so the classification cell is drawn from the returned object's
                // toString.
                return Object.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row object must be a SpedContabilDRELinhas, or the cast throws ClassCastException.
        SpedContabilDRELinhas vo = (SpedContabilDRELinhas) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // The classification object is returned whole, not one of its fields.
                return vo.getClassificacaoPlanoConta();
            case 2:
                return vo.getCodigoAlgutinacao();
            case 3:
                return vo.getCodigoAlgutinacaoSuperior();
            case 4:
                return vo.getDescricaoLinha();
            case 5:
                return vo.getIndicadorAglutinacao();
            case 6:
                return vo.getNivelCodigoAglutinacao();
            // Indexes outside 0 to 6 give null, which a JTable shows as an empty cell.
            default:
                return null;
        }
    }
}
