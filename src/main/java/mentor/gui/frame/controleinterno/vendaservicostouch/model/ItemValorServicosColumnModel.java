/*
 * Declares the installment number, due date and value columns, indexes 0 to 2, as
 * ItemValorServicosTableModel reads and writes them.
 */
package mentor.gui.frame.controleinterno.vendaservicostouch.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemValorServicosColumnModel extends StandardColumnModel {

    public ItemValorServicosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Parcela"));
        addColumn(criaColuna(1, 15, true, "Vencimento"));
        addColumn(criaColuna(2, 15, true, "Valor"));
    }
}
