/*
 * Declares the four columns, origin, start date, end date and value, in the index order that
 * ClienteFinancOutroServicosTableModel uses.
 */
package mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model;

import mentor.gui.components.table.StandardColumnModel;

public class ClienteFinancOutrosServicosColumnModel extends StandardColumnModel {

    public ClienteFinancOutrosServicosColumnModel() {
        addColumn(criaColuna(0, 30, true, "Procedência"));
        addColumn(criaColuna(1, 15, true, "Data Inicial"));
        addColumn(criaColuna(2, 15, true, "Data Final"));
        addColumn(criaColuna(3, 15, true, "Valor"));
    }
}
