/*
 * Declares the three columns, start date, end date and value, in the same index order 0 to 2 that
 * ClienteFinancMensalTableModel reads.
 */
package mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model;

import mentor.gui.components.table.StandardColumnModel;

public class ClienteFinancMensalColumnModel extends StandardColumnModel {

    public ClienteFinancMensalColumnModel() {
        addColumn(criaColuna(0, 15, true, "Data Inicial"));
        addColumn(criaColuna(1, 15, true, "Data Final"));
        addColumn(criaColuna(2, 15, true, "Valor"));
    }
}
