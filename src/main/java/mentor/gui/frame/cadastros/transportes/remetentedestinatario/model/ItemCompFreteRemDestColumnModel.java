/*
 * Defines two column headers, the freight component and whether it is used, for a table of freight
 * components.
 */
package mentor.gui.frame.cadastros.transportes.remetentedestinatario.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemCompFreteRemDestColumnModel extends StandardColumnModel {

    public ItemCompFreteRemDestColumnModel() {
        addColumn(criaColuna(0, 40, true, "Componente de Frete"));
        addColumn(criaColuna(1, 10, true, "Utilizar"));
    }
}
