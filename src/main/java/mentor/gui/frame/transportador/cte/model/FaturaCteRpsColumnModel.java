/*
 * Headers and widths for the seven columns of FaturaCteRpsTableModel, one for each model index
 * from 0 to 6, in the same order.
 */
package mentor.gui.frame.transportador.cte.model;

import mentor.gui.components.table.StandardColumnModel;

public class FaturaCteRpsColumnModel extends StandardColumnModel {

    public FaturaCteRpsColumnModel() {
        addColumn(criaColuna(0, 15, true, "Cliente"));
        addColumn(criaColuna(1, 15, true, "Nr. CT-e"));
        addColumn(criaColuna(2, 15, true, "Nr. RPS"));
        addColumn(criaColuna(3, 15, true, "Vencimento"));
        addColumn(criaColuna(4, 15, true, "Valor Fatura"));
        addColumn(criaColuna(5, 15, true, "Desconto"));
        addColumn(criaColuna(6, 15, true, "Valor a Receber"));
    }
}
