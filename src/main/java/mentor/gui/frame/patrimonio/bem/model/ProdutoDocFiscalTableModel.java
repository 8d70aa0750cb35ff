/*
 * Exposes a list of DocFiscalBemProduto as a three-column, read-only table. Each row is cast from
 * the list, and columns 0 to 2 read its identifier, product and fiscal document.
 */
package mentor.gui.frame.patrimonio.bem.model;

import com.touchcomp.basementor.model.vo.DocFiscalBemProduto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows of DocFiscalBemProduto, read-only.
 */
public class ProdutoDocFiscalTableModel extends StandardTableModel {

    public ProdutoDocFiscalTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Must match the three cases in getValueAt and the columns in ProdutoDocFiscalColumnModel.
        return 3;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Columns 1 and 2 return entity objects, hence Object.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
            case 2:
                return Object.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every list element must be a DocFiscalBemProduto, otherwise the cast throws when the row
        // is drawn.
        DocFiscalBemProduto vo = (DocFiscalBemProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getProduto();
            case 2:
                return vo.getDocFiscalBem();
            default:
                return null;
        }
    }
}
