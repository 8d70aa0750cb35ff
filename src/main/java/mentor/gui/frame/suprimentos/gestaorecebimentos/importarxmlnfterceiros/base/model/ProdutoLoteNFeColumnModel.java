/*
 * Seven display columns for the note-item table, indexes matching ProdutoLoteNFeTableModel. Index
 * 3 shows the product's registered NCM and index 4 the NCM from the note, next to each other.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ProdutoLoteNFeTableModel.
 */
public class ProdutoLoteNFeColumnModel extends StandardColumnModel {

    public ProdutoLoteNFeColumnModel() {
        addColumn(criaColuna(0, 5, true, "Item"));
        addColumn(criaColuna(1, 10, true, "Id. Produto"));
        addColumn(criaColuna(2, 50, true, "Produto"));
        addColumn(criaColuna(3, 15, true, "NCM Cadastro"));
        addColumn(criaColuna(4, 15, true, "NCM NF-e"));
        addColumn(criaColuna(5, 10, true, "Quantidade"));
        addColumn(criaColuna(6, 10, true, "Valor Unitário"));
    }
}
