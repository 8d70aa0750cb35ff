/*
 * Declares the code and payment-method columns, indices 0 and 1, that
 * ClienteNFCeMeioPagamentoTableModel reads.
 */
package mentor.gui.frame.pessoas.cliente.model;

import mentor.gui.components.table.StandardColumnModel;

public class ClienteNFCeMeioPagamentoColumnModel extends StandardColumnModel {

    public ClienteNFCeMeioPagamentoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Código"));
        addColumn(criaColuna(1, 40, true, "Meio de Pagamento"));
    }
}
