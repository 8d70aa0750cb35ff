/*
 * Shows each cost-centre link of an RPS taker/provider as a read-only row of the cost centre's
 * identifier, code and name.
 */
package mentor.gui.frame.pessoas.tomadorprestador.model;

import com.touchcomp.basementor.model.vo.TomadorPrestadorRpsCentroCusto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TomadorCentroCustoTableModel extends StandardTableModel {

    public TomadorCentroCustoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 0 is the Long identifier; the code and name columns are text.
        return columnIndex == 0 ? Long.class : String.class;
    }

    @Override
    public int getColumnCount() {
        // Matches the three columns TomadorCentroCustoColumnModel declares.
        return 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TomadorPrestadorRpsCentroCusto vo = (TomadorPrestadorRpsCentroCusto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Each row must have a cost centre, because all three columns read it with no null
                // check.
                return vo.getCentroCusto().getIdentificador();
            case 1:
                return vo.getCentroCusto().getCodigo();
            case 2:
                return vo.getCentroCusto().getNome();
            default:
                return null;
        }
    }
}
