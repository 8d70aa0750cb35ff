/*
 * Headers and widths for the five columns of RpsTableModel, matching its model indexes 0 to 4.
 */
package mentor.gui.frame.transportador.cte.model;

import mentor.gui.components.table.StandardColumnModel;

public class RpsColumnModel extends StandardColumnModel {

    public RpsColumnModel() {
        addColumn(criaColuna(0, 15, true, "Número"));
        addColumn(criaColuna(1, 15, true, "Série"));
        addColumn(criaColuna(2, 15, true, "Data Emissão"));
        addColumn(criaColuna(3, 15, true, "Destinatário"));
        addColumn(criaColuna(4, 15, true, "Valor Serviço"));
    }
}
