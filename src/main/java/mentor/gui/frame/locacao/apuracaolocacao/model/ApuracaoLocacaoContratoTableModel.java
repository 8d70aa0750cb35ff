/*
 * Read-only seven-column model over ApuracaoLocacaoContrato rows, paired by index with
 * ApuracaoLocacaoContratoColumnModel. Each cell comes straight from one getter of the row. Related
 * entities such as the assessment, contract, RPS, note and group are returned as objects and shown
 * by default rendering; the identifier is typed Long and the net total Double.
 */
package mentor.gui.frame.locacao.apuracaolocacao.model;

import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of ApuracaoLocacaoContrato, read-only.
 */
public class ApuracaoLocacaoContratoTableModel extends StandardTableModel {

    public ApuracaoLocacaoContratoTableModel(List objects) {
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
        // Each declared class must match what the getter at the same index in getValueAt returns,
        // because the table picks its renderer from it; only 0 and 6 differ from Object.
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
                return Object.class;
            case 5:
                return Object.class;
            case 6:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ApuracaoLocacaoContrato vo = (ApuracaoLocacaoContrato) getObject(rowIndex);
        // Index 7 or higher yields null, which the table shows as an empty cell.
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getApuracaoLocacao();
            case 2:
                return vo.getContratoLocacao();
            case 3:
                return vo.getRps();
            case 4:
                return vo.getNotaContratoLocacao();
            case 5:
                return vo.getGrupoApuracao();
            case 6:
                return vo.getValorTotalLiquido();
            default:
                return null;
        }
    }
}
