/*
 * Lists the operation-nature links of a stock-centre setting, one ParamCentroEstoqueNatOperacao
 * per row, as a Long identifier and the nature's toString text.
 */
package mentor.gui.frame.estoque.paramcentroestoque.model;

import com.touchcomp.basementor.model.vo.ParamCentroEstoqueNatOperacao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The operation natures of a stock centre parameterization: identifier and name; read only.
 */
public class NatParamCentroEstTableModel extends StandardTableModel {

    public NatParamCentroEstTableModel(List objects) {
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
        // A row of any other type fails the cast; a link with no operation nature shows null in
        // both cells, and any column index other than 0 returns the text.
        ParamCentroEstoqueNatOperacao p = (ParamCentroEstoqueNatOperacao) getObject(rowIndex);
        if (p.getNaturezaOperacao() == null) {
            return null;
        }
        return columnIndex == 0 ? p.getNaturezaOperacao().getIdentificador() : p.getNaturezaOperacao().toString();
    }
}
