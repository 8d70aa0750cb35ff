/*
 * Declares six columns, indexed 0 to 5: number, plate, date, supplier, product and gross scale
 * weight.
 */
package mentor.gui.frame.fiscal.ticketfiscalterceiros.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of TicketFiscalTerceirosPlacasAbertasTableModel, in its order.
 */
public class TicketFiscalTerceirosPlacasAbertasColumnModel extends StandardColumnModel {

    public TicketFiscalTerceirosPlacasAbertasColumnModel() {
        // Each index here must equal the one getValueAt uses for the same data; swapping two lines
        // puts a header over the wrong values.
        addColumn(criaColuna(0, 5, true, "Número"));
        addColumn(criaColuna(1, 5, true, "Placa"));
        addColumn(criaColuna(2, 5, true, "Data"));
        addColumn(criaColuna(3, 20, true, "Fornecedor"));
        addColumn(criaColuna(4, 20, true, "Produto"));
        addColumn(criaColuna(5, 5, true, "Peso Bruto Balança"));
    }
}
