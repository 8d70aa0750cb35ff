/*
 * Shows the ApuracaoComissaoRepresentanteTitulosFat objects of an assessment as four read-only
 * columns, in the order of TituloRepApComissaoColumnModel. getValueAt casts the row from the
 * constructor's list and returns one getter per column. The value column is typed Double so the
 * table renders it as a number.
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model;

import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentanteTitulosFat;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of ApuracaoComissaoRepresentanteTitulosFat, read-only.
 */
public class TituloRepApComissaoFaturamentoTableModel extends StandardTableModel {

    public TituloRepApComissaoFaturamentoTableModel(List objects) {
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
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Only ApuracaoComissaoRepresentanteTitulosFat rows are accepted; any other element throws
        // ClassCastException. Columns past 3 return null.
        ApuracaoComissaoRepresentanteTitulosFat vo = (ApuracaoComissaoRepresentanteTitulosFat) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getApuracaoComissaoRepresentante();
            case 2:
                return vo.getTituloRepresentante();
            case 3:
                return vo.getValor();
            default:
                return null;
        }
    }
}
