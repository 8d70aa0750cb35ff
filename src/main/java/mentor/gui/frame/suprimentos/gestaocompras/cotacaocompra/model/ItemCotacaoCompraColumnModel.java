/*
 * Seven columns in the index order of ItemCotacaoCompraTableModel.getValueAt: the product, its
 * grade colour, the unit, the quantity, the latest delivery date and the Não Gerar OC flag.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ItemCotacaoCompraTableModel.
 */
public class ItemCotacaoCompraColumnModel extends StandardColumnModel {

    public ItemCotacaoCompraColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. Produto"));
        addColumn(criaColuna(1, 35, true, "Produto"));
        addColumn(criaColuna(2, 10, true, "Grade"));
        addColumn(criaColuna(3, 8, true, "Unidade"));
        addColumn(criaColuna(4, 10, true, "Quantidade"));
        addColumn(criaColuna(5, 10, true, "Entrega Máx."));
        addColumn(criaColuna(6, 8, true, "Não Gerar OC"));
    }
}
