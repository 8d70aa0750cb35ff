/*
 * Sets up the two columns, indices 0 and 1, of a list of bank slip change items: identifier and
 * slip.
 */
package mentor.gui.frame.financeiro.boletotitulo.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemAltBolTitColumnModel extends StandardColumnModel {

    public ItemAltBolTitColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Boleto Titulo"));
    }
}
