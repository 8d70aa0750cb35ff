/*
 * Shows each IntegracaoRequisicaoItem of its list as a read-only row of four columns. The
 * accounting batch and the parent integration are returned as the entities themselves.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes.model;

import com.touchcomp.basementor.model.vo.IntegracaoRequisicaoItem;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of IntegracaoRequisicaoItem, read-only.
 */
public class IntegrandoRequisicaoItemTableModel extends StandardTableModel {

    public IntegrandoRequisicaoItemTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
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
                return Date.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row must be an IntegracaoRequisicaoItem; a row of any other type fails this cast.
        IntegracaoRequisicaoItem vo = (IntegracaoRequisicaoItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getLoteContabil();
            case 2:
                return vo.getIntegracaoRequisicao();
            case 3:
                return vo.getDataLote();
            // Indices beyond 3 give an empty cell.
            default:
                return null;
        }
    }
}
