/*
 * Declares three columns, identifier, product and asset fiscal document, matching the indexes
 * ProdutoDocFiscalTableModel serves.
 */
package mentor.gui.frame.patrimonio.bem.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProdutoDocFiscalColumnModel extends StandardColumnModel {

    public ProdutoDocFiscalColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Produto"));
        addColumn(criaColuna(2, 10, true, "Doc Fiscal Bem"));
    }
}
