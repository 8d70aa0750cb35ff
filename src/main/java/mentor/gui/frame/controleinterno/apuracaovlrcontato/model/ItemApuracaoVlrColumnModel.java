/*
 * Defines nine column headers: client, then the monthly, reimbursement, other services, sales,
 * renegotiation, credit and debit values, then the total. Their indexes 0 to 8 match what
 * ItemApuracaoVlrTableModel returns.
 */
package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemApuracaoVlrColumnModel extends StandardColumnModel {

    public ItemApuracaoVlrColumnModel() {
        addColumn(criaColuna(0, 40, true, "Cliente"));
        addColumn(criaColuna(1, 12, true, "Mensal"));
        addColumn(criaColuna(2, 12, true, "Reembolso"));
        addColumn(criaColuna(3, 12, true, "Outros Serviços"));
        addColumn(criaColuna(4, 12, true, "Vendas"));
        addColumn(criaColuna(5, 12, true, "Renegociação"));
        addColumn(criaColuna(6, 12, true, "Créditos"));
        addColumn(criaColuna(7, 12, true, "Débitos"));
        addColumn(criaColuna(8, 12, true, "Total"));
    }
}
