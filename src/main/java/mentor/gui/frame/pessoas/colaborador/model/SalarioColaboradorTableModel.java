/*
 * Feeds a Swing table with a collaborator's salary records. The types array gives the column count
 * and classes, and getValueAt reads one ColaboradorSalario per row by column index; no cell is
 * editable.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import com.touchcomp.basementor.model.vo.ColaboradorSalario;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The collaborator's salary history, one ColaboradorSalario a row.
 */
public class SalarioColaboradorTableModel extends StandardTableModel {

    /**
     * The period is a Date and both salary columns are Double, so the table gets typed values for
     * them; the array length of 5 is the column count.
     */
    private final Class[] types = {Date.class, Double.class, Double.class, String.class, String.class};

    public SalarioColaboradorTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return types.length;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ColaboradorSalario vo = (ColaboradorSalario) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getPeriodo();
            case 1:
                return vo.getValorSalario();
            case 2:
                return vo.getValorSalarioAnterior();
            case 3:
                // A record with no function shows an empty string, while the other columns pass a
                // null value through as it is.
                return vo.getFuncao() != null ? vo.getFuncao().toString() : "";
            case 4:
                return vo.getObservacao();
            default:
                return null;
        }
    }
}
