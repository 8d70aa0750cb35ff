/*
 * Defines seven columns for the grade-replacement rows: id, product and colour of the previous
 * grade, the same three for the new grade, then a search column, in the order
 * AtFormItensLinProdTableModel reads them.
 */
package mentor.gui.frame.manufatura.atualizacaoformulacoeslinprod.model;

import mentor.gui.components.table.StandardColumnModel;

public class AtFormItensLinProdColumnModel extends StandardColumnModel {

    public AtFormItensLinProdColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Grade Anterior"));
        addColumn(criaColuna(1, 30, true, "Produto Anterior"));
        addColumn(criaColuna(2, 15, true, "Cor Anterior"));
        addColumn(criaColuna(3, 10, true, "Id. Grade Nova"));
        addColumn(criaColuna(4, 30, true, "Produto Novo"));
        addColumn(criaColuna(5, 15, true, "Cor Nova"));
        addColumn(criaColuna(6, 10, true, "Pesquisar"));
    }
}
