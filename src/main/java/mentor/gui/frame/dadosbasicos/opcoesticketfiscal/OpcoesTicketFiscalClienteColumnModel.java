/*
 * Defines two columns, client id and client name, which match indexes 0 and 1 of
 * OpcoesTicketFiscalClienteTableModel.
 */
package mentor.gui.frame.dadosbasicos.opcoesticketfiscal;

import mentor.gui.components.table.StandardColumnModel;

public class OpcoesTicketFiscalClienteColumnModel extends StandardColumnModel {

    public OpcoesTicketFiscalClienteColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Cliente"));
        addColumn(criaColuna(1, 40, true, "Cliente"));
    }
}
