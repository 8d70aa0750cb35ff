/*
 * Seven columns with indices 0 to 6, in the same order as the cases of
 * ItemProducaoTableModel.getValueAt: product text first and the real and reference quantities
 * last.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the produced lines, in ItemProducaoTableModel's order.
 */
public class ItemProdrucaoColumnModel extends StandardColumnModel {

    public ItemProdrucaoColumnModel() {
        addColumn(criaColuna(0, 40, true, "Produto"));
        addColumn(criaColuna(1, 20, true, "Tipo Produção"));
        addColumn(criaColuna(2, 25, true, "Centro Estoque"));
        addColumn(criaColuna(3, 20, true, "Lote Fabricação"));
        addColumn(criaColuna(4, 20, true, "Tipo Defeito"));
        addColumn(criaColuna(5, 15, true, "Qtd. Real"));
        addColumn(criaColuna(6, 15, true, "Qtd. Referência"));
    }
}
