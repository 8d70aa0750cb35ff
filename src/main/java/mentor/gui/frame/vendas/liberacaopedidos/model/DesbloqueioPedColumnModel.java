/*
 * Lays out the thirteen columns of the blocked-order release table, from the release checkbox to
 * the two observation columns.
 */
package mentor.gui.frame.vendas.liberacaopedidos.model;

import mentor.gui.components.table.StandardColumnModel;

public class DesbloqueioPedColumnModel extends StandardColumnModel {

    public DesbloqueioPedColumnModel() {
        // Model indexes 0 to 12 must keep the same positions as the key array of the row table
        // model, which reads each cell through that index.
        addColumn(criaColuna(0, 5, true, "Liberar"));
        addColumn(criaColuna(1, 8, true, "Id. Pedido"));
        addColumn(criaColuna(2, 10, true, "Nr. Pedido Cliente"));
        addColumn(criaColuna(3, 10, true, "Previsão Saída"));
        addColumn(criaColuna(4, 8, true, "Id. Cliente"));
        addColumn(criaColuna(5, 15, true, "CNPJ/CPF"));
        addColumn(criaColuna(6, 30, true, "Cliente"));
        addColumn(criaColuna(7, 25, true, "Representante"));
        addColumn(criaColuna(8, 10, true, "Valor Total"));
        addColumn(criaColuna(9, 20, true, "Situação"));
        addColumn(criaColuna(10, 10, true, "Data Liberação"));
        addColumn(criaColuna(11, 30, true, "Observação Pedido"));
        addColumn(criaColuna(12, 30, true, "Observação"));
    }
}
