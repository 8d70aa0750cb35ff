/*
 * Lays out the five titled columns of the pre-event table: id, event type, description, receipt
 * and status. Their model indexes 0 to 4 match the cases of PreEvtESocialTableModel.getValueAt.
 */
package mentor.gui.frame.rh.eventosesocial.model.eventosesocial;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of PreEvtESocialTableModel, in its order.
 */
public class PreEvtESocialColumnModel extends StandardColumnModel {

    public PreEvtESocialColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Tipo Evento"));
        addColumn(criaColuna(2, 40, true, "Descrição"));
        addColumn(criaColuna(3, 25, true, "Recibo"));
        addColumn(criaColuna(4, 25, true, "Status"));
    }
}
