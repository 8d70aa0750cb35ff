/*
 * Shows each MovimentoFolha as seven cells that cannot be edited. Columns 1 to 4 return the
 * related objects themselves and are declared Object, so the table displays their toString text.
 * Columns 5 and 6 carry the getVrSalarioLiquido and getVrIrrf13Sal amounts and are declared
 * Double, and the identifier is declared Long.
 */
package mentor.gui.frame.contabilidadefinanceira.integracaomovimentofolha.model;

import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of MovimentoFolha, read-only.
 */
public class IntegrandoFolhaTableModel extends StandardTableModel {

    public IntegrandoFolhaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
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
                return Object.class;
            case 2:
                return Object.class;
            case 3:
                return Object.class;
            case 4:
                return Object.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        MovimentoFolha vo = (MovimentoFolha) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getColaborador();
            case 2:
                return vo.getAberturaPeriodo();
            case 3:
                return vo.getEmpresa();
            case 4:
                return vo.getStatusFolha();
            case 5:
                return vo.getVrSalarioLiquido();
            case 6:
                return vo.getVrIrrf13Sal();
            // Indices outside 0 to 6 give null rather than throwing.
            default:
                return null;
        }
    }
}
