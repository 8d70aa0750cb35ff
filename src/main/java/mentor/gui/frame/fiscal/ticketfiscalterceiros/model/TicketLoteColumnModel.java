/*
 * Declares six columns, indexed 0 to 5: number, date, plate, product, manufacturing lot and net
 * scale weight. Date comes before plate here.
 */
package mentor.gui.frame.fiscal.ticketfiscalterceiros.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of TicketLoteTableModel, in its order.
 */
public class TicketLoteColumnModel extends StandardColumnModel {

    public TicketLoteColumnModel() {
        // These indexes must match TicketLoteTableModel's getValueAt, so the lot header sits over
        // the lot code.
        addColumn(criaColuna(0, 5, true, "Número"));
        addColumn(criaColuna(1, 5, true, "Data"));
        addColumn(criaColuna(2, 5, true, "Placa"));
        addColumn(criaColuna(3, 20, true, "Produto"));
        addColumn(criaColuna(4, 10, true, "Lote Fabricação"));
        addColumn(criaColuna(5, 5, true, "Peso Líquido Balança"));
    }
}
