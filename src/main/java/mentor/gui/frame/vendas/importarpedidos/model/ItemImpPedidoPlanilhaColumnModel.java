package mentor.gui.frame.vendas.importarpedidos.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The spreadsheet fields: description, line and column where each is read.
 */
public class ItemImpPedidoPlanilhaColumnModel extends StandardColumnModel {

    public ItemImpPedidoPlanilhaColumnModel() {
        addColumn(criaColuna(0, 50, true, "Campo"));
        addColumn(criaColuna(1, 10, true, "Linha"));
        addColumn(criaColuna(2, 10, true, "Coluna"));
    }
}
