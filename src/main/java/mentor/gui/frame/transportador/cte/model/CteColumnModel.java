/*
 * Headers and widths for the seven columns of CteTableModel, one for each model index from 0 to 6.
 */
package mentor.gui.frame.transportador.cte.model;

import mentor.gui.components.table.StandardColumnModel;

public class CteColumnModel extends StandardColumnModel {

    public CteColumnModel() {
        addColumn(criaColuna(0, 10, true, "Número"));
        addColumn(criaColuna(1, 10, true, "Série"));
        addColumn(criaColuna(2, 15, true, "Data Emissão"));
        addColumn(criaColuna(3, 30, true, "Tomador"));
        addColumn(criaColuna(4, 30, true, "Remetente"));
        addColumn(criaColuna(5, 30, true, "Destinatário"));
        addColumn(criaColuna(6, 15, true, "Valor a Receber"));
    }
}
