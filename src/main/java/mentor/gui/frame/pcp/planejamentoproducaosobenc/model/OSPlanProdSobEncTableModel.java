/*
 * Shows production orders (OrdemServicoProdSobEnc) in six columns that match
 * OSPlanProdSobEncColumnModel. getValueAt reads each cell straight off the row object from
 * getObject. setValueAt writes only the two planned dates back into that same object, so nothing
 * is saved from here.
 */
package mentor.gui.frame.pcp.planejamentoproducaosobenc.model;

import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

/**
 * Production orders (OrdemServicoProdSobEnc), one a row; the planned start and end dates can be
 * edited.
 */
public class OSPlanProdSobEncTableModel extends StandardTableModel {

    public OSPlanProdSobEncTableModel(List list) {
        super(list);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only columns 4 and 5, the planned start and end dates, accept edits.
        return columnIndex == 4 || columnIndex == 5;
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 2, the product text built in getValueAt, falls to the default String.
        switch (columnIndex) {
            case 0:
            case 1:
                return Long.class;
            case 3:
                return Double.class;
            case 4:
            case 5:
                return Date.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        OrdemServicoProdSobEnc os = (OrdemServicoProdSobEnc) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return os.getIdentificador();
            case 1:
                return os.getCodigo();
            case 2:
                // A missing color grade shows as an empty string rather than null.
                return os.getGradeCor() != null ? os.getGradeCor().toString() : "";
            case 3:
                return os.getQuantidadePrevProd();
            case 4:
                return os.getDataPrevInicio();
            case 5:
                return os.getDataPrevFechamento();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        OrdemServicoProdSobEnc os = (OrdemServicoProdSobEnc) getObject(rowIndex);
        switch (columnIndex) {
            case 4:
                // The edited value is cast to String and parsed with DateUtil.strToDate, so this
                // relies on the date editor handing back text; a value of any other type fails the
                // cast.
                os.setDataPrevInicio(DateUtil.strToDate((String) aValue));
                break;
            case 5:
                os.setDataPrevFechamento(DateUtil.strToDate((String) aValue));
                break;
        }
    }
}
