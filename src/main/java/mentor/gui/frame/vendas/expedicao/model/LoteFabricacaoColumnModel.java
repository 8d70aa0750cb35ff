/*
 * Builds the two headers of the lot table, lot then quantity, in the order of
 * LoteFabricacaoTableModel.
 */
package mentor.gui.frame.vendas.expedicao.model;

import mentor.gui.components.table.StandardColumnModel;

public class LoteFabricacaoColumnModel extends StandardColumnModel {

    public LoteFabricacaoColumnModel() {
        addColumn(criaColuna(0, 20, true, "Lote"));
        addColumn(criaColuna(1, 10, true, "Quantidade"));
    }
}
