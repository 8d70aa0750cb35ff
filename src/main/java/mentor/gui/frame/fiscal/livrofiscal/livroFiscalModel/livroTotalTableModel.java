package mentor.gui.frame.fiscal.livrofiscal.livroFiscalModel;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Totals of the tax book entries: each row is an Object[] of ICMS incidence, ICMS rate, ICMS value
 * and total value.
 */
public class livroTotalTableModel extends StandardTableModel {

    public livroTotalTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnIndex == 0 ? String.class : Double.class;
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] linha = (Object[]) getObject(rowIndex);
        if (columnIndex == 0) {
            return linha[0] != null ? linha[0].toString() : "";
        }
        return linha[columnIndex];
    }
}
