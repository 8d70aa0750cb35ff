/*
 * Adapts a list of CodigoBarras objects to a four-column editable table: the barcode text plus
 * three short-valued flags shown as checkboxes. Reads and writes go straight to the row object
 * returned by getObject, so an edit changes that object at once with no separate save step in this
 * class.
 */
package mentor.gui.frame.estoque.produto.produtomodel;

import com.touchcomp.basementor.model.vo.CodigoBarras;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CodigoBarrasTableModel extends StandardTableModel {

    public CodigoBarrasTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row is cast to CodigoBarras, so a row holding any other type throws
        // ClassCastException here and in setValueAt.
        CodigoBarras vo = (CodigoBarras) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCodigoBarras() != null ? vo.getCodigoBarras() : "";
            case 1:
                // Flags are stored as shorts where 1 means true; null or any other value, for
                // example 2, shows as unchecked.
                return vo.getUsarComoCodigoPrinc() != null && vo.getUsarComoCodigoPrinc() == 1;
            case 2:
                return vo.getUsarComoCodPrincTrib() != null && vo.getUsarComoCodPrincTrib() == 1;
            case 3:
                return ToolMethods.isEquals(vo.getAtivo(), (short) 1);
        }
        // Any column index outside 0 to 3 yields null.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        CodigoBarras vo = (CodigoBarras) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                vo.setCodigoBarras((String) aValue);
                break;
            case 1:
                // A null Boolean is stored as 0 just like false, so after an edit the flag is
                // always 0 or 1, never null.
                Boolean newValue = (Boolean) aValue;
                if (newValue != null && newValue) {
                    vo.setUsarComoCodigoPrinc((short) 1);
                } else {
                    vo.setUsarComoCodigoPrinc((short) 0);
                }
                break;
            case 2:
                newValue = (Boolean) aValue;
                if (newValue != null && newValue) {
                    vo.setUsarComoCodPrincTrib((short) 1);
                } else {
                    vo.setUsarComoCodPrincTrib((short) 0);
                }
                break;
            case 3:
                newValue = (Boolean) aValue;
                if (newValue != null && newValue) {
                    vo.setAtivo((short) 1);
                } else {
                    vo.setAtivo((short) 0);
                }
                break;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell, including the barcode text in column 0, can be edited in place.
        return true;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Declaring Boolean for columns 1 to 3 makes Swing's JTable render and edit them as
        // checkboxes; any index outside 0 to 3 returns null.
        if (columnIndex == 0) {
            return String.class;
        }
        if (columnIndex == 1) {
            return Boolean.class;
        }
        if (columnIndex == 2) {
            return Boolean.class;
        }
        if (columnIndex == 3) {
            return Boolean.class;
        }
        return null;
    }
}
