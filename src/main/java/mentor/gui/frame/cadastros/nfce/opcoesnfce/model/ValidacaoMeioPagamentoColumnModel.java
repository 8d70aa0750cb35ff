/*
 * Defines the two column headers, "Id." and "Meio de Pagamento", for the table of payment-method
 * validation entries.
 */
package mentor.gui.frame.cadastros.nfce.opcoesnfce.model;

import mentor.gui.components.table.StandardColumnModel;

public class ValidacaoMeioPagamentoColumnModel extends StandardColumnModel {

    public ValidacaoMeioPagamentoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Meio de Pagamento"));
    }
}
