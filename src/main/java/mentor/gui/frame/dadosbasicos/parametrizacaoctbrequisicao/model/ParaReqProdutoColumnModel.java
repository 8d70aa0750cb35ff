/*
 * Defines three columns, product id, auxiliary code and name, which match indexes 0 to 2 of
 * ParaReqProdutoTableModel.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbrequisicao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ParaReqProdutoColumnModel extends StandardColumnModel {

    public ParaReqProdutoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 15, true, "Cód. Auxiliar"));
        addColumn(criaColuna(2, 40, true, "Produto"));
    }
}
