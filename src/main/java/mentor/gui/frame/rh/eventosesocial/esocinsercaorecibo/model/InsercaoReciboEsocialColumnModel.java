/*
 * Adds five columns, indexes 0 to 4, with widths and headers in the order
 * InsercaoReciboEsocialTableModel returns them; column 4 is the editable receipt.
 */
package mentor.gui.frame.rh.eventosesocial.esocinsercaorecibo.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of InsercaoReciboEsocialTableModel, in its order.
 */
public class InsercaoReciboEsocialColumnModel extends StandardColumnModel {

    public InsercaoReciboEsocialColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Evento"));
        addColumn(criaColuna(1, 30, true, "Tipo Evento"));
        addColumn(criaColuna(2, 40, true, "Descrição"));
        addColumn(criaColuna(3, 15, true, "Data Geração"));
        addColumn(criaColuna(4, 25, true, "Recibo"));
    }
}
