/*
 * Declares seven columns for a table of ItemNotaTerceiros rows, indexes 0 to 6 matching the
 * getters that ItemNotaBemTableModel.getValueAt reads for them.
 */
package mentor.gui.frame.patrimonio.bem.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemNotaBemColumnModel extends StandardColumnModel {

    public ItemNotaBemColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Centro Custo"));
        addColumn(criaColuna(2, 10, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "Natureza Operacao"));
        addColumn(criaColuna(4, 10, true, "Modelo Fiscal"));
        addColumn(criaColuna(5, 10, true, "Abatimento Suframa"));
        addColumn(criaColuna(6, 10, true, "Centro Estoque"));
    }
}
