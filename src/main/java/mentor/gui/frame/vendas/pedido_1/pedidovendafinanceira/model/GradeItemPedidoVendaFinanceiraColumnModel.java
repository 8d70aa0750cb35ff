/*
 * Declares ten columns for the grade items of a financial sale: item and product ids, auxiliary
 * code, product, unit, stock, item and grade quantities, total value and a moved flag.
 */
package mentor.gui.frame.vendas.pedido_1.pedidovendafinanceira.model;

import mentor.gui.components.table.StandardColumnModel;

public class GradeItemPedidoVendaFinanceiraColumnModel extends StandardColumnModel {

    public GradeItemPedidoVendaFinanceiraColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. Item"));
        addColumn(criaColuna(1, 8, true, "Id. Produto"));
        addColumn(criaColuna(2, 10, true, "Cód. Auxiliar"));
        addColumn(criaColuna(3, 30, true, "Produto"));
        addColumn(criaColuna(4, 5, true, "Un."));
        addColumn(criaColuna(5, 10, true, "Estoque"));
        addColumn(criaColuna(6, 10, true, "Qtd. Item"));
        addColumn(criaColuna(7, 10, true, "Qtd. Grade"));
        addColumn(criaColuna(8, 10, true, "Valor Total"));
        addColumn(criaColuna(9, 5, true, "Movimentado"));
    }
}
