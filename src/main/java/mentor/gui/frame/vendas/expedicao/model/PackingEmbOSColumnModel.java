/*
 * Builds the three headers of the packing table, matching PackingEmbOSTableModel: packing id, date
 * registered and number of packages.
 */
package mentor.gui.frame.vendas.expedicao.model;

import mentor.gui.components.table.StandardColumnModel;

public class PackingEmbOSColumnModel extends StandardColumnModel {

    public PackingEmbOSColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. Packing"));
        addColumn(criaColuna(1, 10, true, "Data Cadastro"));
        addColumn(criaColuna(2, 8, true, "Embalagens"));
    }
}
