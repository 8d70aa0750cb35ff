/*
 * Adapts a list of GradeItemCotVendas to a table. The identifier and colour are read through each
 * item's GradeCor. The quantity column writes straight back into the row's item, so the edited
 * quantities live in the items themselves.
 */
package mentor.gui.frame.vendas.cotacaovendas.divisaocotacao.model;

import com.touchcomp.basementor.model.vo.GradeItemCotVendas;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The grades of the selected item; the quantity, the only editable cell, is what goes to the new
 * quotation.
 */
public class GradeItemDivisorCotacaoTableModel extends StandardTableModel {

    /**
     * Column classes by index. The length of this array fixes the column count, so a new column
     * needs an entry here and a case in getValueAt.
     */
    private final Class[] types = new Class[]{
        Long.class, String.class, Double.class
    };

    public GradeItemDivisorCotacaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return types.length;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemCotVendas vo = (GradeItemCotVendas) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGradeCor() != null ? vo.getGradeCor().getIdentificador() : null;
            case 1:
                // Without a GradeCor or a Cor, the cell shows empty instead of failing.
                return vo.getGradeCor() != null && vo.getGradeCor().getCor() != null ? vo.getGradeCor().getCor().getNome() : null;
            case 2:
                return vo.getQuantidade();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Any value that is not a Number, null included, leaves the quantity as it was. An Integer
        // 3 is stored as 3.0.
        if (columnIndex == 2 && aValue instanceof Number) {
            ((GradeItemCotVendas) getObject(rowIndex)).setQuantidade(((Number) aValue).doubleValue());
        }
    }
}
