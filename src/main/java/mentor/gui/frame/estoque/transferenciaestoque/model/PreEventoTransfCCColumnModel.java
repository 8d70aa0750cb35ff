package mentor.gui.frame.estoque.transferenciaestoque.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the production pre-events read into a transfer, in PreEventoTransfCCTableModel's
 * order.
 */
public class PreEventoTransfCCColumnModel extends StandardColumnModel {

    public PreEventoTransfCCColumnModel() {
        addColumn(criaColuna(0, 20, false, "Identificador"));
        addColumn(criaColuna(1, 20, false, "Código Barras"));
        addColumn(criaColuna(2, 20, false, "Produto"));
        addColumn(criaColuna(3, 20, false, "Cor"));
        addColumn(criaColuna(4, 20, false, "Quantidade"));
    }
}
