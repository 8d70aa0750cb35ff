/*
 * Shows five columns of the CT-e model. It skips model indexes 4 and 5, so sender and recipient
 * stay hidden, while the value to receive, index 6, is shown last.
 */
package mentor.gui.frame.transportador.cte.model;

import mentor.gui.components.table.StandardColumnModel;

public class CtesColumnModel extends StandardColumnModel {

    public CtesColumnModel() {
        addColumn(criaColuna(0, 15, true, "Número"));
        addColumn(criaColuna(1, 15, true, "Série"));
        addColumn(criaColuna(2, 15, true, "Data Emissão"));
        addColumn(criaColuna(3, 15, true, "Tomador"));
        addColumn(criaColuna(6, 15, true, "Valor a Receber"));
    }
}
