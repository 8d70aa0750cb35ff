/*
 * Id, payment type, allow change and require identification columns, widths 5, 30, 8 and 8; the
 * last two are the checkboxes that TipoPagNFCeOpcoesTableModel lets the user edit.
 */
package mentor.gui.frame.cadastros.nfce.opcoesnfce.model;

import mentor.gui.components.table.StandardColumnModel;

public class TipoPagNFCeOpcoesColumnModel extends StandardColumnModel {

    public TipoPagNFCeOpcoesColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Tipo de Pagamento"));
        addColumn(criaColuna(2, 8, true, "Permitir Troco"));
        addColumn(criaColuna(3, 8, true, "Exigir Identifica\u00e7\u00e3o"));
    }
}
