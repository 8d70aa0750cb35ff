/*
 * Product id and name columns, widths 8 and 40, matching ProdutoNFCeModeloFiscalTableModel.
 */
package mentor.gui.frame.cadastros.nfce.modelonfce.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutoNFCeModeloFiscalColumnModel extends StandardColumnModel {

    public ProdutoNFCeModeloFiscalColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
    }
}
