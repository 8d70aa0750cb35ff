/*
 * Shows each PlanoManutencaoAtivoAtivo read-only as its plan's identifier, its plan's control type
 * and the size of its control-point list. A missing plan or control type gives null cells.
 */
package mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.model;

import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivoAtivo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Read-only rows of PlanoManutencaoAtivoAtivo: the plan, its control type and how many assets it holds.
 */
public class PlanoManutencaoTableModel extends StandardTableModel {

    public PlanoManutencaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 2:
                // Column 2 holds the list size, boxed as Integer by getValueAt, so its class must
                // be Integer for the cell to render as a number.
                return Integer.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PlanoManutencaoAtivoAtivo vo = (PlanoManutencaoAtivoAtivo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getPlanoManutencaoAtivo() != null ? vo.getPlanoManutencaoAtivo().getIdentificador() : null;
            case 1:
                return vo.getPlanoManutencaoAtivo() != null && vo.getPlanoManutencaoAtivo().getTipoControle() != null
                        ? vo.getPlanoManutencaoAtivo().getTipoControle().toString() : null;
            case 2:
                // With no list the count shows 0 instead of an empty cell, and a list of three
                // entries shows 3.
                return vo.getAtivoTipoPontoControle() != null ? vo.getAtivoTipoPontoControle().size() : 0;
            default:
                return null;
        }
    }
}
