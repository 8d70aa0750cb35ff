/*
 * Read-only two-column model over ApuracaoLocacaoContratoArmazem rows. Column 0 is the identifier,
 * typed Long so the table renders it as a number, and column 1 is the parent contract assessment
 * object. Any other index returns null.
 */
package mentor.gui.frame.locacao.apuracaolocacao.model;

import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContratoArmazem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of ApuracaoLocacaoContratoArmazem, read-only.
 */
public class ApuracaoLocacaoContratoControleArmazemTableModel extends StandardTableModel {

    public ApuracaoLocacaoContratoControleArmazemTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 1 and any index beyond it report Object, and only the identifier is declared
        // Long; that declaration must stay in step with the type getIdentificador returns.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ApuracaoLocacaoContratoArmazem vo = (ApuracaoLocacaoContratoArmazem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getApuracaoLocacaoContrato();
            default:
                return null;
        }
    }
}
