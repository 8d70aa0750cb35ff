/*
 * Sets up the four columns, indices 0 to 3, of the payment-form summary: form, number of titles,
 * value received and total value. Their order matches the key order in
 * ValoresFormasPagamentoTableModel.CHAVES, so the headers and values line up.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import mentor.gui.components.table.StandardColumnModel;

public class ValoresFormasPagamentoColumnModel extends StandardColumnModel {

    public ValoresFormasPagamentoColumnModel() {
        addColumn(criaColuna(0, 15, true, "Forma de Pagamento"));
        addColumn(criaColuna(1, 5, true, "Títulos"));
        addColumn(criaColuna(2, 10, true, "Valor Recebido"));
        addColumn(criaColuna(3, 10, true, "Valor Total"));
    }
}
