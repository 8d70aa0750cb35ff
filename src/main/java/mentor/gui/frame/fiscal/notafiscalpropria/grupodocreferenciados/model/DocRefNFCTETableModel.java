/*
 * Wraps a list of DocumentosRefCTePR rows in which only the key in column 1 can be typed, and
 * writes each edit straight into the row object through setValueAt.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model;

import com.touchcomp.basementor.model.vo.DocumentosRefCTePR;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model for CT-e references: the identifier and the typed access key.
 */
public class DocRefNFCTETableModel extends StandardTableModel {

    public DocRefNFCTETableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Keeping the identifier read-only means setValueAt only ever receives key edits.
        return columnIndex == 1;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnIndex == 0 ? Long.class : String.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DocumentosRefCTePR g = (DocumentosRefCTePR) getObject(rowIndex);
        return columnIndex == 0 ? g.getIdentificador() : g.getChaveCTe();
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Writes to any other column are ignored. The value is cast to String, so the key editor
        // must hand back text.
        if (column == 1) {
            ((DocumentosRefCTePR) getObject(row)).setChaveCTe((String) aValue);
        }
    }

    @Override
    public int getColumnCount() {
        // Two columns, matching DocRefNFCTECollumnModel.
        return 2;
    }
}
