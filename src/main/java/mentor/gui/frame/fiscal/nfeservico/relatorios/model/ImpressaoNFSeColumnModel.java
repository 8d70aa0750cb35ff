/*
 * Lays out seven columns, from the RPS identifier at index 0 to the generate flag at index 6. Each
 * column is built with criaColuna from its index, two settings and a title.
 */
package mentor.gui.frame.fiscal.nfeservico.relatorios.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ImpressaoNFSeTableModel, in its order.
 */
public class ImpressaoNFSeColumnModel extends StandardColumnModel {

    public ImpressaoNFSeColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. RPS"));
        addColumn(criaColuna(1, 10, true, "Data Emissão"));
        addColumn(criaColuna(2, 30, true, "Tomador"));
        addColumn(criaColuna(3, 15, true, "CNPJ/CPF"));
        addColumn(criaColuna(4, 20, true, "Cidade"));
        addColumn(criaColuna(5, 10, true, "Valor Líquido"));
        addColumn(criaColuna(6, 5, true, "Gerar"));
    }
}
