/*
 * Declares the six columns of the RPS print list, with indexes 0 to 5 matching RpsNFSeTableModel.
 * The print checkbox is last, at index 5, and it is the only column that model lets users edit.
 */
package mentor.gui.frame.fiscal.nfeservico.relatorios.model;

import mentor.gui.components.table.StandardColumnModel;

public class RpsNFSeColumnModel extends StandardColumnModel {

    public RpsNFSeColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. RPS"));
        addColumn(criaColuna(1, 10, true, "Nr. RPS"));
        addColumn(criaColuna(2, 10, true, "Nr. NFSe"));
        addColumn(criaColuna(3, 10, true, "Data Emissão"));
        addColumn(criaColuna(4, 10, true, "Valor Líquido"));
        addColumn(criaColuna(5, 5, true, "Imprimir"));
    }
}
