/*
 * Read-only six-column model over ApuracaoLocacaoContrato rows. It shows the identifier, contract
 * and assessment, then the total, the discount and the net value exactly as the row stores them,
 * with no arithmetic here. The three amounts are declared Double so they render as numbers, and
 * other indices give null.
 */
package mentor.gui.frame.locacao.grupoapuraco.Model;

import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The contract calculations of a calculation group, read-only.
 */
public class GrupoApuracaoTableModel extends StandardTableModel {

    public GrupoApuracaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Cases 3 to 5 fall through to one Double return; this list has to stay in step with the
        // amount columns in getValueAt.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 3:
            case 4:
            case 5:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ApuracaoLocacaoContrato vo = (ApuracaoLocacaoContrato) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getContratoLocacao();
            case 2:
                return vo.getApuracaoLocacao();
            case 3:
                return vo.getValorTotal();
            case 4:
                return vo.getValorDesconto();
            case 5:
                return vo.getValorTotalLiquido();
            default:
                return null;
        }
    }
}
