/*
 * Defines the seven column headers of an invoicing lot's RPS list. Indexes 0 to 6 line up with the
 * cases of LoteFaturamentoNfseTableModel.getValueAt and with its column count of seven.
 */
package mentor.gui.frame.fiscal.nfeservico.lotefaturamentonfse.model;

import mentor.gui.components.table.StandardColumnModel;

public class LoteFaturamentoNfseColumn extends StandardColumnModel {

    public LoteFaturamentoNfseColumn() {
        addColumn(criaColuna(0, 10, true, "Id. RPS"));
        addColumn(criaColuna(1, 10, true, "Nr. RPS"));
        addColumn(criaColuna(2, 5, true, "Série"));
        addColumn(criaColuna(3, 10, true, "Data Emissão"));
        addColumn(criaColuna(4, 30, true, "Tomador"));
        addColumn(criaColuna(5, 10, true, "Valor Líquido"));
        addColumn(criaColuna(6, 10, true, "Nr. NFSe"));
    }
}
