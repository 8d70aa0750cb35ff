/*
 * Read-only table model over the signatures of a parameter profile. Column 0 gives each row's
 * identifier as a Long, and column 1 gives the description of the linked profile as text.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence.tablemodel;

import com.touchcomp.basementor.model.vo.BusinessIntelligencePrefAss;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The signatures of a parameter profile.
 */
public class BusinessIntelligencePrefAssModel extends StandardTableModel {

    public BusinessIntelligencePrefAssModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnIndex == 0 ? Long.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        BusinessIntelligencePrefAss vo = (BusinessIntelligencePrefAss) getObject(rowIndex);
        if (columnIndex == 0) {
            return vo.getIdentificador();
        }
        // Every column other than 0 reaches this line. A signature with no linked profile shows an
        // empty cell instead of failing on null.
        return vo.getBusinessIntelligencePref() != null ? vo.getBusinessIntelligencePref().getDescricao() : null;
    }
}
