/*
 * Shows billing observations (ObsFaturamento) read-only in a two-column table: column 0 is the
 * identifier and column 1 is the name from getNome.
 */
package mentor.gui.frame.cadastros.transportes.modelofiscalcte.model;

import com.touchcomp.basementor.model.vo.ObsFaturamento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ObservacaoModeloFaturamentoTableModel extends StandardTableModel {

    public ObservacaoModeloFaturamentoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Every column other than 0 is reported as String, which matches the name in column 1.
        return columnIndex == 0 ? Long.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ObsFaturamento vo = (ObsFaturamento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNome();
            default:
                return null;
        }
    }
}
