/*
 * Shows CompensacaoChequeTerceiros rows in five columns. Only column 4, the compensation type, can
 * be edited. The edit is written straight into the row object, which is the same object the caller
 * passed in the list.
 */
package mentor.gui.frame.financeiro.compensacaochequeterceiros.model;

import com.touchcomp.basementor.model.vo.CompensacaoChequeTerceiros;
import com.touchcomp.basementor.model.vo.TipoCompensacaoChTerceiros;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of CompensacaoChequeTerceiros; the user chooses each one's compensation type.
 */
public class ChequeTercCompensTableModel extends StandardTableModel {

    public ChequeTercCompensTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The only editable cell is the compensation type, which gets its combo editor from
        // ChequeTercCompensColumnModel.
        return columnIndex == 4;
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        // The value must be a TipoCompensacaoChTerceiros or null, as the combo box supplies;
        // anything else throws ClassCastException. Edits to other columns are ignored.
        if (columnIndex == 4) {
            ((CompensacaoChequeTerceiros) getObject(rowIndex)).setTipoCompensacaoChTerceiros((TipoCompensacaoChTerceiros) value);
        }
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
                // Date lets the table pick its date renderer for the compensation date.
                return Date.class;
            case 4:
                return Object.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row object must be a CompensacaoChequeTerceiros, or this cast throws
        // ClassCastException.
        CompensacaoChequeTerceiros vo = (CompensacaoChequeTerceiros) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCheque();
            case 2:
                return vo.getGrupoCompensacao();
            case 3:
                return vo.getDataCompensacao();
            case 4:
                return vo.getTipoCompensacaoChTerceiros();
            default:
                return null;
        }
    }
}
