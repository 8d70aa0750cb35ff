/*
 * Read-only four-column model over ApuracaoLocacaoContratoFuncao rows, paired by index with
 * ApuracaoLocacaoContratoFuncaoColumnModel. The identifier is typed Long and the total Double. The
 * parent contract assessment and the contract function are returned as objects and shown by
 * default rendering. An index above 3 gives null.
 */
package mentor.gui.frame.locacao.apuracaolocacaoindividual.model;

import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoFuncao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of ApuracaoLocacaoContratoFuncao, read-only.
 */
public class ApuracaoLocacaoContratoFuncaoTableModel extends StandardTableModel {

    public ApuracaoLocacaoContratoFuncaoTableModel(List objects) {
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
        // Each declared class must agree with the value at the same index in getValueAt, because
        // the table chooses renderers from it.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
            case 2:
                return Object.class;
            case 3:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ApuracaoLocacaoContratoFuncao vo = (ApuracaoLocacaoContratoFuncao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getApuracaoLocacaoContrato();
            case 2:
                return vo.getContratoLocacaoFuncao();
            case 3:
                return vo.getValorTotal();
            default:
                return null;
        }
    }
}
