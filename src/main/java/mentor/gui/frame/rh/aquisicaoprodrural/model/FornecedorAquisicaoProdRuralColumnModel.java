/*
 * Declares four columns, identifier, supplier, invoice count and gross value, at the indices
 * FornecedorAquisicaoProdRuralTableModel answers for in getValueAt.
 */
package mentor.gui.frame.rh.aquisicaoprodrural.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of FornecedorAquisicaoProdRuralTableModel, in its order.
 */
public class FornecedorAquisicaoProdRuralColumnModel extends StandardColumnModel {

    public FornecedorAquisicaoProdRuralColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 40, true, "Fornecedor"));
        addColumn(criaColuna(2, 15, true, "Nr. Notas"));
        addColumn(criaColuna(3, 15, true, "Valor Bruto"));
    }
}
