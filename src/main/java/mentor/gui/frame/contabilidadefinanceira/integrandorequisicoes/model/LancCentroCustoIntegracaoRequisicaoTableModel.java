/*
 * Shows each LancamentoCentroCusto of its list as a read-only row of seven columns, with one
 * getter of the row object per column.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes.model;

import com.touchcomp.basementor.model.vo.LancamentoCentroCusto;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of LancamentoCentroCusto, read-only.
 */
public class LancCentroCustoIntegracaoRequisicaoTableModel extends StandardTableModel {

    public LancCentroCustoIntegracaoRequisicaoTableModel(List objects) {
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
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Date.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row must be a LancamentoCentroCusto; a row of any other type fails this cast.
        LancamentoCentroCusto vo = (LancamentoCentroCusto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // The cost center, grade color and lot are returned as the entities themselves, so
                // the cells depend on how the table renders a plain Object.
                return vo.getCentroCusto();
            case 2:
                return vo.getGradeCor();
            case 3:
                return vo.getLoteFabricacao();
            case 4:
                return vo.getQuantidade();
            case 5:
                return vo.getValor();
            case 6:
                return vo.getDataLancamento();
            // Indices beyond 6 give an empty cell.
            default:
                return null;
        }
    }
}
