/*
 * Read-only table with one ClassificacaoProdutoRepresentante per row. It shows the code and the
 * text of the classification the row points to.
 */
package mentor.gui.frame.vendas.classificacaoprodutos.model;

import com.touchcomp.basementor.model.vo.ClassificacaoProdutoRepresentante;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The product classifications of a sales representative, one ClassificacaoProdutoRepresentante a
 * row.
 */
public class ClassProdutosTableModel extends StandardTableModel {

    /**
     * Fixes both the column count and the column classes, so a new column needs an entry here and
     * a case in getValueAt.
     */
    private final Class[] types = {String.class, String.class};

    public ClassProdutosTableModel(List objects) {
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
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ClassificacaoProdutoRepresentante vo = (ClassificacaoProdutoRepresentante) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getClassificacaoProdutos().getCodigo();
            case 1:
                // The classification column shows the toString of the linked classification.
                return vo.getClassificacaoProdutos().toString();
            default:
                // Unreachable while types has two entries.
                return null;
        }
    }
}
