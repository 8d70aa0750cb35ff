/*
 * A read-only table model with one Long column. Each row shows the identifier of the product count
 * linked to an AcuracidadeEstContProdutos, or null when none is linked. Every row object must be
 * that type, or the cast in getValueAt fails.
 */
package mentor.gui.frame.estoque.apuracidadeestoque.model;

import com.touchcomp.basementor.model.vo.AcuracidadeEstContProdutos;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * One product count linked to the accuracy a row (AcuracidadeEstContProdutos); read-only.
 */
public class AcuracidadeContProdutosTableModel extends StandardTableModel {

    public AcuracidadeContProdutosTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return Long.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The column index is ignored because there is only one column.
        AcuracidadeEstContProdutos a = (AcuracidadeEstContProdutos) getObjects().get(rowIndex);
        return a.getContagemProdutos() != null ? a.getContagemProdutos().getIdentificador() : null;
    }
}
