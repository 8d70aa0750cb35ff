/*
 * Lays out the three titled columns of the S1020 item table. Their model indexes 0 to 2 match the
 * cases of EsocS1020TableModel.getValueAt: origin, id and payment date.
 */
package mentor.gui.frame.rh.eventosesocial.fechamentofolha.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of EsocS1020TableModel, in its order.
 */
public class EsocS1020ColumnModel extends StandardColumnModel {

    public EsocS1020ColumnModel() {
        addColumn(criaColuna(0, 10, true, "Origem"));
        addColumn(criaColuna(1, 10, true, "Id."));
        addColumn(criaColuna(2, 15, true, "Data Pagamento"));
    }
}
