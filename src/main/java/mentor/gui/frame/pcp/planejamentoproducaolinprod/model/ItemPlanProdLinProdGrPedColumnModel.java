package mentor.gui.frame.pcp.planejamentoproducaolinprod.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the order grades that a planned item serves, in ItemPlanProdLinProdGrPedTableModel's order.
 */
public class ItemPlanProdLinProdGrPedColumnModel extends StandardColumnModel {

    public ItemPlanProdLinProdGrPedColumnModel() {
        addColumn(criaColuna(0, 10, true, "Nr. Pedido"));
        addColumn(criaColuna(1, 15, true, "Data Emissão"));
        addColumn(criaColuna(2, 40, true, "Cliente"));
        addColumn(criaColuna(3, 40, true, "Produto"));
        addColumn(criaColuna(4, 15, true, "Quantidade"));
    }
}
