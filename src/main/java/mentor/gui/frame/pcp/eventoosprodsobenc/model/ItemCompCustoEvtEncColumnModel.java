/*
 * Declares the id and manual-entry columns, at the indexes ItemCompCustoEvtEncTableModel reads.
 */
package mentor.gui.frame.pcp.eventoosprodsobenc.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemCompCustoEvtEncColumnModel extends StandardColumnModel {

    public ItemCompCustoEvtEncColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Item"));
        addColumn(criaColuna(1, 10, true, "Informado Manual"));
    }
}
