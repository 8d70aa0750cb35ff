/*
 * Shows a list of NotaContratoLocacaoFuncao objects as identifier, owning note, value and
 * function. It differs from the asset model only in which columns hold the value and the linked
 * entity.
 */
package mentor.gui.frame.locacao.notacontratolocacao.model;

import com.touchcomp.basementor.model.vo.NotaContratoLocacaoFuncao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of NotaContratoLocacaoFuncao, read-only.
 */
public class NotaLocacaoContratoFuncaoTableModel extends StandardTableModel {

    public NotaLocacaoContratoFuncaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Kept in step with the four cases of getValueAt and getColumnClass and with the four
        // columns of NotaLocacaoContratoFuncaoColumnModel.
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
                // The value sits in column 2 here, not column 3 as in the asset model. Declaring
                // Double lets JTable render and sort it as a number.
                return Double.class;
            case 3:
                return Object.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row is cast without a check, so only NotaContratoLocacaoFuncao objects may be in the
        // list.
        NotaContratoLocacaoFuncao vo = (NotaContratoLocacaoFuncao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNotaContratoLocacao();
            case 2:
                return vo.getValor();
            case 3:
                return vo.getFuncao();
            default:
                return null;
        }
    }
}
