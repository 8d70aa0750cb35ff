/*
 * Sets the headers and widths of the eight columns of the own-note table; the customer and NF-e
 * key columns are the widest.
 */
package mentor.gui.frame.fiscal.impressaodanfenfproprias.model;

import mentor.gui.components.table.StandardColumnModel;

public class NotaPropriaColumnModel extends StandardColumnModel {

    public NotaPropriaColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. Nota"));
        addColumn(criaColuna(1, 8, true, "Número"));
        addColumn(criaColuna(2, 5, true, "Série"));
        addColumn(criaColuna(3, 10, true, "Emissão"));
        addColumn(criaColuna(4, 30, true, "Cliente"));
        addColumn(criaColuna(5, 10, true, "Valor Total"));
        addColumn(criaColuna(6, 6, true, "Status"));
        addColumn(criaColuna(7, 30, true, "Chave NF-e"));
    }
}
