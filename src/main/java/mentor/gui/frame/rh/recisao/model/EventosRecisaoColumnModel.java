/*
 * Builds three columns, indices 0 to 2, for the code, the event and the calculation type, with
 * width arguments 10, 40 and 25.
 */
package mentor.gui.frame.rh.recisao.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of EventosRecisaoTableModel, in its order.
 */
public class EventosRecisaoColumnModel extends StandardColumnModel {

    public EventosRecisaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Código"));
        addColumn(criaColuna(1, 40, true, "Evento"));
        addColumn(criaColuna(2, 25, true, "Tipo Cálculo"));
    }
}
