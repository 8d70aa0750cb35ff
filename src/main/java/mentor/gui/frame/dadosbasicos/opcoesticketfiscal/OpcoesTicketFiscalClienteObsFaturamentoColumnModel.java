/*
 * Defines two columns, observation id and observation name, which match indexes 0 and 1 of
 * OpcoesTicketFiscalClienteObsFaturamentoTableModel.
 */
package mentor.gui.frame.dadosbasicos.opcoesticketfiscal;

import mentor.gui.components.table.StandardColumnModel;

public class OpcoesTicketFiscalClienteObsFaturamentoColumnModel extends StandardColumnModel {

    public OpcoesTicketFiscalClienteObsFaturamentoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Observação"));
        addColumn(criaColuna(1, 40, true, "Observação"));
    }
}
