/*
 * Lays out the seven tax columns read by ItemImpostoTableModel: the fiscal model, the ICMS, ICMS
 * ST, IPI, PIS and COFINS values, then the item's total, under the matching indices 0 to 6.
 */
package mentor.gui.frame.vendas.consultaprecoproduto.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ItemImpostoTableModel.
 */
public class ItemImpostoColumnModel extends StandardColumnModel {

    public ItemImpostoColumnModel() {
        addColumn(criaColuna(0, 30, true, "Modelo Fiscal"));
        addColumn(criaColuna(1, 10, true, "ICMS"));
        addColumn(criaColuna(2, 10, true, "ICMS ST"));
        addColumn(criaColuna(3, 10, true, "IPI"));
        addColumn(criaColuna(4, 10, true, "PIS"));
        addColumn(criaColuna(5, 10, true, "COFINS"));
        addColumn(criaColuna(6, 10, true, "Valor Total"));
    }
}
