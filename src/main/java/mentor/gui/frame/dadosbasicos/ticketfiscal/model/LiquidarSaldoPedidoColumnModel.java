/*
 * Declares six columns in the same order as the types array and getValueAt of
 * LiquidarSaldoPedidoTableModel. Selecionar, at index 5, is the one that model makes editable.
 */
package mentor.gui.frame.dadosbasicos.ticketfiscal.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of LiquidarSaldoPedidoTableModel.
 */
public class LiquidarSaldoPedidoColumnModel extends StandardColumnModel {

    public LiquidarSaldoPedidoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 40, true, "Produto"));
        addColumn(criaColuna(2, 15, true, "Cor"));
        addColumn(criaColuna(3, 10, true, "Quantidade"));
        addColumn(criaColuna(4, 10, true, "Saldo"));
        addColumn(criaColuna(5, 5, true, "Selecionar"));
    }
}
