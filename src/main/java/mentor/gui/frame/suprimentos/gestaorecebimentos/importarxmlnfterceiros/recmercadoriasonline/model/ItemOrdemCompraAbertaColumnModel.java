/*
 * Maps model indexes 0 to 8, in order, to headers and widths for a table of open purchase-order
 * items. Description gets the widest column (50), and Grade gets 20. There are no unit, value or
 * conversion columns here.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemOrdemCompraAbertaColumnModel extends StandardColumnModel {

    public ItemOrdemCompraAbertaColumnModel() {
        addColumn(criaColuna(0, 10, false, "Nr. O.C."));
        addColumn(criaColuna(1, 10, false, "Nr. Item O.C."));
        addColumn(criaColuna(2, 10, false, "Id. Produto"));
        addColumn(criaColuna(3, 10, false, "Cod. Auxiliar"));
        addColumn(criaColuna(4, 50, false, "Descricao"));
        addColumn(criaColuna(5, 20, false, "Grade"));
        addColumn(criaColuna(6, 10, false, "Quantidade"));
        addColumn(criaColuna(7, 10, false, "Saldo OC"));
        addColumn(criaColuna(8, 10, false, "Saldo Atual"));
    }

}
