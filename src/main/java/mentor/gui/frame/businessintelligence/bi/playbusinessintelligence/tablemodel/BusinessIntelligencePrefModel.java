/*
 * Table model for a BI's parameter profiles in which only the description column is editable. An
 * edit goes straight into that row's profile object. The third column turns the stored default
 * marker into a checkbox value.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.tablemodel;

import com.touchcomp.basementor.model.vo.BusinessIntelligencePref;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The parameter profiles of a BI: identifier, description and whether it is the default one.
 */
public class BusinessIntelligencePrefModel extends StandardTableModel {

    public BusinessIntelligencePrefModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            default:
                return Boolean.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 1;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        BusinessIntelligencePref vo = (BusinessIntelligencePref) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            default:
                // A row counts as the default only when the stored marker is exactly 1; null, 0 or
                // any other number shows unchecked. Every index above 1 also reads this value.
                return vo.getPreferenciaPadrao() != null && vo.getPreferenciaPadrao() == 1;
        }
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        // Only the description is written, which matches isCellEditable; calls for other columns
        // are ignored. The value is cast to String.
        if (columnIndex == 1) {
            ((BusinessIntelligencePref) getObject(rowIndex)).setDescricao((String) value);
        }
    }
}
