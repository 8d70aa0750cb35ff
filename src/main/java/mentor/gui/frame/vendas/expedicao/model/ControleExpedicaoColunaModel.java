/*
 * Builds the six headers of the box-item check table, index for index with ControleItemTableModel:
 * product id, auxiliary code, name, colour, quantity and the quantity still to check.
 */
package mentor.gui.frame.vendas.expedicao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ControleExpedicaoColunaModel extends StandardColumnModel {

    public ControleExpedicaoColunaModel() {
        addColumn(criaColuna(0, 8, true, "Id. Produto"));
        addColumn(criaColuna(1, 10, true, "Cód. Auxiliar"));
        addColumn(criaColuna(2, 35, true, "Produto"));
        addColumn(criaColuna(3, 12, true, "Cor"));
        addColumn(criaColuna(4, 10, true, "Quantidade"));
        addColumn(criaColuna(5, 10, true, "A Conferir"));
    }
}
