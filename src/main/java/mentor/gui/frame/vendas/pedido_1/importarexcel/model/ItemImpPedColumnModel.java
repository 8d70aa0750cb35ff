/*
 * Declares the field, row and column columns of the spreadsheet import table; row and column take
 * integer text editors.
 */
package mentor.gui.frame.vendas.pedido_1.importarexcel.model;

import contato.swing.ContatoIntegerTextField;

import mentor.gui.components.table.StandardColumnModel;

public class ItemImpPedColumnModel extends StandardColumnModel {

    public ItemImpPedColumnModel() {
        addColumn(criaColuna(0, 30, true, "Campo"));
        addColumn(criaColuna(1, 8, true, "Linha", new ContatoIntegerTextField()));
        addColumn(criaColuna(2, 8, true, "Coluna", new ContatoIntegerTextField()));
    }
}
