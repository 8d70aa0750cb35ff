/*
 * Declares four columns, identifier, customer, invoice count and gross value, at the indices
 * ClienteAquisicaoProdRuralTableModel answers for in getValueAt.
 */
package mentor.gui.frame.rh.aquisicaoprodrural.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ClienteAquisicaoProdRuralTableModel, in its order.
 */
public class ClienteAquisicaoProdRuralColumnModel extends StandardColumnModel {

    public ClienteAquisicaoProdRuralColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 40, true, "Cliente"));
        addColumn(criaColuna(2, 15, true, "Nr. Notas"));
        addColumn(criaColuna(3, 15, true, "Valor Bruto"));
    }
}
