/*
 * Shows each TabelaPrecoBaseUF row as the identifier and the text of its UnidadeFederativa, and no
 * cell can be edited, so the grid never changes the list it is given.
 */
package mentor.gui.frame.vendas.tabelaprecobase.model;

import com.touchcomp.basementor.model.vo.TabelaPrecoBaseUF;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The states a base price table applies to, one TabelaPrecoBaseUF a row.
 */
public class TabBaseUFTableModel extends StandardTableModel {

    public TabBaseUFTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Any index other than 0 reports String, which matches the toString text returned for
        // column 1.
        return columnIndex == 0 ? Long.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TabelaPrecoBaseUF t = (TabelaPrecoBaseUF) getObject(rowIndex);
        // A row without a state shows both cells blank instead of failing on the null.
        if (t.getUnidadeFederativa() == null) {
            return null;
        }
        return columnIndex == 0 ? t.getUnidadeFederativa().getIdentificador() : t.getUnidadeFederativa().toString();
    }
}
