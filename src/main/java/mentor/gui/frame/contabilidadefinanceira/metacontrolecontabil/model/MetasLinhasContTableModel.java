/*
 * Adapts a list of goal lines to a table. Column 0 shows each line's account, and columns 1 onward
 * show the goal amounts from the line's values list, one per column in list order. The column
 * count follows the longest values list, so a line with fewer values leaves its trailing cells
 * empty and not editable. Reads, edits and editability all map a column to a value through
 * getValor.
 */
package mentor.gui.frame.contabilidadefinanceira.metacontrolecontabil.model;

import com.touchcomp.basementor.model.vo.MetaControleContLinha;
import com.touchcomp.basementor.model.vo.MetaControleContLinhaVlr;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of MetaControleContLinha: the account, then the goal of each period, which may be edited.
 */
public class MetasLinhasContTableModel extends StandardTableModel {

    public MetasLinhasContTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        int max = 0;
        for (Object o : getObjects()) {
            List valores = ((MetaControleContLinha) o).getValoresLinhas();
            max = Math.max(max, valores != null ? valores.size() : 0);
        }
        // This gives one column for the account plus the longest values list; for example, lists
        // of 3 and 5 values give 6 columns, and an empty row list gives 1.
        return max + 1;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The account column and cells past the end of a shorter line are never editable.
        return columnIndex > 0 && getValor(rowIndex, columnIndex) != null;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnIndex == 0 ? Object.class : Double.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (columnIndex == 0) {
            return ((MetaControleContLinha) getObject(rowIndex)).getPlanoConta();
        }
        MetaControleContLinhaVlr vlr = getValor(rowIndex, columnIndex);
        return vlr != null ? vlr.getValorMeta() : null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        MetaControleContLinhaVlr vlr = getValor(rowIndex, columnIndex);
        if (vlr != null && columnIndex > 0) {
            // Clearing a cell stores 0.0 rather than null; any other value is taken as a Number
            // and narrowed to double.
            vlr.setValorMeta(aValue != null ? ((Number) aValue).doubleValue() : 0.0);
        }
    }

    private MetaControleContLinhaVlr getValor(int rowIndex, int columnIndex) {
        List<MetaControleContLinhaVlr> valores = ((MetaControleContLinha) getObject(rowIndex)).getValoresLinhas();
        if (valores == null || columnIndex < 1 || columnIndex > valores.size()) {
            return null;
        }
        // Column 1 maps to list index 0, so column n reads element n-1.
        return valores.get(columnIndex - 1);
    }
}
