/*
 * Id, payment condition and active columns, widths 5, 30 and 5; the third holds the checkbox that
 * CondicoesPagamentoNFCeOpcoesTableModel makes editable.
 */
package mentor.gui.frame.cadastros.nfce.opcoesnfce.model;

import mentor.gui.components.table.StandardColumnModel;

public class CondicoesPagamentoNFCeOpcoesColumnModel extends StandardColumnModel {

    public CondicoesPagamentoNFCeOpcoesColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Condi\u00e7\u00e3o de Pagamento"));
        addColumn(criaColuna(2, 5, true, "Ativo"));
    }
}
