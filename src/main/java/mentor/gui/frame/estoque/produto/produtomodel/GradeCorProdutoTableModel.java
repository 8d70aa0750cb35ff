/*
 * Shows one GradeCor per row, turning its short flags into check boxes and writing check-box edits
 * back to the same object as 1 or 0. Only the two flag columns take edits; the id and the colour
 * name are read only.
 */
package mentor.gui.frame.estoque.produto.produtomodel;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model for the colours of a product's grade: the colour's name, whether it is active and
 * whether it is the product's main grade.
 */
public class GradeCorProdutoTableModel extends StandardTableModel {

    public GradeCorProdutoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row is the list's GradeCor at that index; a missing colour shows as an empty name
        // rather than failing.
        GradeCor vo = (GradeCor) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCor() != null ? vo.getCor().getNome() : "";
            case 2:
                // A flag is checked when it equals 1, so a stored 0 shows unchecked.
                return ToolMethods.isEquals(vo.getAtivo(), (short) 1);
            case 3:
                return ToolMethods.isEquals(vo.getGradePrincipal(), (short) 1);
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GradeCor vo = (GradeCor) getObject(rowIndex);
        if (columnIndex == 2) {
            // Anything but Boolean.TRUE, null included, stores 0; writes to columns 0 and 1 are
            // ignored.
            vo.setAtivo(Boolean.TRUE.equals(aValue) ? (short) 1 : (short) 0);
        } else if (columnIndex == 3) {
            vo.setGradePrincipal(Boolean.TRUE.equals(aValue) ? (short) 1 : (short) 0);
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only columns 2 and 3, the flags, are editable, and getColumnClass gives both of them the
        // Boolean class.
        return columnIndex >= 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 1, the colour name, falls into the default String.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 2:
            case 3:
                return Boolean.class;
            default:
                return String.class;
        }
    }
}
