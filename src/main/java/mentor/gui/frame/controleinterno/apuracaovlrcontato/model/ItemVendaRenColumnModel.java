/*
 * Defines three headers (sale, due date and value) for the rows of ItemVendaRenTableModel.
 */
package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemVendaRenColumnModel extends StandardColumnModel {

    public ItemVendaRenColumnModel() {
        addColumn(criaColuna(0, 40, true, "Venda"));
        addColumn(criaColuna(1, 15, true, "Vencimento"));
        addColumn(criaColuna(2, 15, true, "Valor"));
    }
}
