/*
 * Shows the subdivisions (SubdivisaoOSProdSobEnc) of a production order in five columns that match
 * SubOSPlanProdSobEncColumnModel. getValueAt reads each cell straight off the row object.
 * setValueAt writes the description, planned hours and planned end date back into that same object
 * and ignores the other columns.
 */
package mentor.gui.frame.pcp.planejamentoproducaosobenc.model;

import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

/**
 * Subdivisions of a production order, one a row; the description, the planned hours and the
 * planned end date can be edited.
 */
public class SubOSPlanProdSobEncTableModel extends StandardTableModel {

    public SubOSPlanProdSobEncTableModel(List list) {
        super(list);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The order number (0) and the production phase (2) stay read-only.
        return columnIndex == 1 || columnIndex == 3 || columnIndex == 4;
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Short.class;
            case 3:
                return Double.class;
            case 4:
                return Date.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SubdivisaoOSProdSobEnc sub = (SubdivisaoOSProdSobEnc) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return sub.getNrOrdem();
            case 1:
                return sub.getDescricao();
            case 2:
                // A missing production phase shows as an empty string.
                return sub.getFaseProdutiva() != null ? sub.getFaseProdutiva().toString() : "";
            case 3:
                return sub.getHorasPrevistas();
            case 4:
                return sub.getDataPrevFechamento();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        SubdivisaoOSProdSobEnc sub = (SubdivisaoOSProdSobEnc) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                sub.setDescricao((String) aValue);
                break;
            case 3:
                // Planned hours arrive as a Double, the class getColumnClass reports for column 3;
                // a value of another type would fail this cast.
                sub.setHorasPrevistas((Double) aValue);
                break;
            case 4:
                // Unlike the hours, the date comes back as text and is parsed with
                // DateUtil.strToDate.
                sub.setDataPrevFechamento(DateUtil.strToDate((String) aValue));
                break;
        }
    }
}
