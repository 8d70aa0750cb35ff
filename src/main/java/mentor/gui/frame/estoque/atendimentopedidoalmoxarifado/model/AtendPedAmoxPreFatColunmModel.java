/*
 * Lays out the five pre-invoicing columns, with indexes 0 to 4 matching
 * AtendPedAlmoxPreFatTableModel: pre-invoicing, issue date, client, nature of operation and
 * invoice. The client column is widest.
 */
package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the pre-invoicings, in AtendPedAlmoxPreFatTableModel's order.
 */
public class AtendPedAmoxPreFatColunmModel extends StandardColumnModel {

    public AtendPedAmoxPreFatColunmModel() {
        addColumn(criaColuna(0, 10, true, "Pré Faturamento"));
        addColumn(criaColuna(1, 15, true, "Data Emissão"));
        addColumn(criaColuna(2, 35, true, "Cliente"));
        addColumn(criaColuna(3, 30, true, "Natureza Operação"));
        addColumn(criaColuna(4, 20, true, "Nota Fiscal"));
    }
}
