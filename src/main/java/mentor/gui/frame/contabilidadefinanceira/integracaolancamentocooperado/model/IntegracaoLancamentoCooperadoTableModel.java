/*
 * Shows each LancamentoEventoCooperado as seven cells that cannot be edited: identifier, result
 * centre, company, creation and update dates, event and member. Related objects are returned whole
 * and declared Object, so the table shows their toString text. The two dates are declared Date so
 * JTable's date renderer formats them.
 */
package mentor.gui.frame.contabilidadefinanceira.integracaolancamentocooperado.model;

import com.touchcomp.basementor.model.vo.LancamentoEventoCooperado;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of LancamentoEventoCooperado, read-only.
 */
public class IntegracaoLancamentoCooperadoTableModel extends StandardTableModel {

    public IntegracaoLancamentoCooperadoTableModel(List objects) {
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
        // Cases 1, 2, 5 and 6 give the same Object class as the default. Only column 0 and the two
        // date columns differ.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
            case 2:
                return Object.class;
            case 3:
                return Date.class;
            case 4:
                return Date.class;
            case 5:
                return Object.class;
            case 6:
                return Object.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LancamentoEventoCooperado vo = (LancamentoEventoCooperado) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCentroResultadoContFin();
            case 2:
                return vo.getEmpresa();
            case 3:
                return vo.getDataCadastro();
            case 4:
                return vo.getDataAtualizacao();
            case 5:
                return vo.getEventoCooperado();
            case 6:
                return vo.getCooperado();
            // Any index outside 0 to 6 gives null rather than throwing.
            default:
                return null;
        }
    }
}
