/*
 * Turns each EsocItemS1010 into a read-only row whose cells come from the one source the item
 * holds. A payroll movement wins over a vacation. An item with neither gets an empty origin and a
 * null id and date. The class array sets both the column count and the column classes, so the
 * three columns of EsocS1010ColumnModel must stay in step with it.
 */
package mentor.gui.frame.rh.eventosesocial.fechamentofolha.model;

import com.touchcomp.basementor.model.vo.EsocItemS1010;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The payroll and vacation items of a collaborator's remuneration event (S-1200), one
 * EsocItemS1010 a row.
 */
public class EsocS1010TableModel extends StandardTableModel {

    /**
     * Column classes by model index; its length is the column count, so a new column needs an
     * entry here and a case in getValueAt.
     */
    private final Class[] types = {String.class, Long.class, Date.class};

    public EsocS1010TableModel(List objects) {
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
        EsocItemS1010 vo = (EsocItemS1010) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getMovimentoFolha() != null ? "Folha" : vo.getFerias() != null ? "Férias" : "";
            case 1:
                // Same order as the origin column, so origin "Folha" always pairs with the payroll
                // movement's id.
                return vo.getMovimentoFolha() != null ? vo.getMovimentoFolha().getIdentificador() : vo.getFerias() != null ? vo.getFerias().getIdentificador() : null;
            case 2:
                // If the payroll movement has no opened period, the date falls through to the
                // vacation's gozo start, or null when there is no vacation, even though the origin
                // still reads "Folha".
                return vo.getMovimentoFolha() != null && vo.getMovimentoFolha().getAberturaPeriodo() != null ? vo.getMovimentoFolha().getAberturaPeriodo().getDataPagamento() : vo.getFerias() != null ? vo.getFerias().getDataGozoInicial() : null;
            default:
                return null;
        }
    }
}
