/*
 * Shows each InfCompInventarioSped row as the ICMS incidence code, the ICMS base and the ICMS
 * value. The two amounts are editable and written back by setValueAt, which then fires a row
 * update so the row repaints.
 */
package mentor.gui.frame.fiscal.spedfiscal.model;

import com.touchcomp.basementor.model.vo.InfCompInventarioSped;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The complementary information of an inventory item (register H020).
 */
public class InfInventarioSpedTableModel extends StandardTableModel {

    public InfInventarioSpedTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 1:
                return Double.class;
            case 2:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 1 || columnIndex == 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        InfCompInventarioSped vo = (InfCompInventarioSped) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row without an incidence shows an empty code cell.
                return vo.getIncidenciaIcms() != null ? vo.getIncidenciaIcms().getCodigo() : null;
            case 1:
                return vo.getVlrBCIcms();
            default:
                // Serves column 2 and any other index past 1.
                return vo.getVlrIcms();
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        InfCompInventarioSped vo = (InfCompInventarioSped) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                // Both amounts are cast to Double, so the editor must supply a Double or null. The
                // incidence column is never written here.
                vo.setVlrBCIcms((Double) aValue);
                break;
            case 2:
                vo.setVlrIcms((Double) aValue);
                break;
            default:
                break;
        }
        fireTableRowsUpdated(rowIndex, rowIndex);
    }
}
