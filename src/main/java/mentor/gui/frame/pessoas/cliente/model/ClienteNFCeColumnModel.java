/*
 * Declares the company and billing-type columns, indices 0 and 1, that ClienteNFCeTableModel
 * fills.
 */
package mentor.gui.frame.pessoas.cliente.model;

import mentor.gui.components.table.StandardColumnModel;

public class ClienteNFCeColumnModel extends StandardColumnModel {

    public ClienteNFCeColumnModel() {
        addColumn(criaColuna(0, 40, true, "Empresa"));
        addColumn(criaColuna(1, 15, true, "Tipo Faturamento"));
    }
}
