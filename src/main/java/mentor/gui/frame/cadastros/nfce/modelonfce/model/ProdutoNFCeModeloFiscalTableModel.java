/*
 * Lists the products tied to an NFC-e fiscal model as read-only rows, showing each
 * NFCeModeloFiscalProduto link's product identifier and name.
 */
package mentor.gui.frame.cadastros.nfce.modelonfce.model;

import com.touchcomp.basementor.model.vo.NFCeModeloFiscalProduto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProdutoNFCeModeloFiscalTableModel extends StandardTableModel {

    public ProdutoNFCeModeloFiscalTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Long and String match what getValueAt returns for columns 0 and 1.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NFCeModeloFiscalProduto vo = (NFCeModeloFiscalProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The id is the product's own, not the link's, and both cells are null when the
                // link has no product.
                return vo.getProduto() != null ? vo.getProduto().getIdentificador() : null;
            case 1:
                return vo.getProduto() != null ? vo.getProduto().getNome() : null;
            default:
                return null;
        }
    }
}
