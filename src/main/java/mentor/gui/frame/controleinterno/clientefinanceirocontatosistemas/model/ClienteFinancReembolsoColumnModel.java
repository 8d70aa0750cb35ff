/*
 * Declares the five refund columns, start date, end date, refund type, value and suggested
 * quantity, at the indices 0 to 4 that ClienteFinancReembolsoTableModel reads and writes.
 */
package mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model;

import mentor.gui.components.table.StandardColumnModel;

public class ClienteFinancReembolsoColumnModel extends StandardColumnModel {

    public ClienteFinancReembolsoColumnModel() {
        addColumn(criaColuna(0, 15, true, "Data Inicial"));
        addColumn(criaColuna(1, 15, true, "Data Final"));
        addColumn(criaColuna(2, 10, true, "Tipo Reembolso"));
        addColumn(criaColuna(3, 15, true, "Valor"));
        addColumn(criaColuna(4, 15, true, "Quantidade Sugerida"));
    }
}
