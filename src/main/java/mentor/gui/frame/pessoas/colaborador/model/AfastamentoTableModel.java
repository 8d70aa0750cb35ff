/*
 * Serves a list of collaborator leaves to a Swing table. getColumnCount and getColumnClass come
 * from the types array, and getValueAt maps each column index to one getter of the row's
 * AfastamentoColaborador; no cell is editable.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import com.touchcomp.basementor.model.vo.AfastamentoColaborador;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * A collaborator's leaves, one AfastamentoColaborador a row, read only.
 */
public class AfastamentoTableModel extends StandardTableModel {

    /**
     * One entry per column, in the order getValueAt uses; its length is the column count, so a new
     * column needs a type here and a case below.
     */
    private final Class[] types = {Long.class, Date.class, Date.class, String.class, Integer.class};

    public AfastamentoTableModel(List objects) {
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
        AfastamentoColaborador vo = (AfastamentoColaborador) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataAfastamento();
            case 2:
                return vo.getDataRetorno();
            case 3:
                // The motive is shown as its toString text; a leave with no motive gives a null
                // cell instead of an exception.
                return vo.getEsocMotivoAfastamento() != null ? vo.getEsocMotivoAfastamento().toString() : null;
            case 4:
                return vo.getQtdadeDiasConcedidos();
            default:
                return null;
        }
    }
}
