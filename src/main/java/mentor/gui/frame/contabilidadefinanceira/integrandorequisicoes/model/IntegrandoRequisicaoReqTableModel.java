/*
 * Shows each Requisicao of its list as a read-only row of seven columns, with one getter of the
 * row object per column.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes.model;

import com.touchcomp.basementor.model.vo.Requisicao;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of Requisicao, read-only.
 */
public class IntegrandoRequisicaoReqTableModel extends StandardTableModel {

    public IntegrandoRequisicaoReqTableModel(List objects) {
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
                return Date.class;
            case 3:
                return Date.class;
            case 4:
                return Object.class;
            case 5:
                return Date.class;
            case 6:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row must be a Requisicao; a row of any other type fails this cast.
        Requisicao vo = (Requisicao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // The linked item is returned whole, so the cell depends on how the table renders
                // a plain Object.
                return vo.getItemComunicadoProducao();
            case 2:
                return vo.getDataCadastro();
            case 3:
                return vo.getDataRequisicao();
            case 4:
                return vo.getEmpresa();
            case 5:
                return vo.getDataAtualizacao();
            case 6:
                return vo.getObservacao();
            // Indices beyond 6 give an empty cell.
            default:
                return null;
        }
    }
}
