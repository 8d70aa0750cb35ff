/*
 * Adds the three product columns, id, auxiliary code and name, which ConsPrecoCustosProdTableModel
 * reads under the same indices 0 to 2.
 */
package mentor.gui.frame.vendas.consultaprecoscustos.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConsPrecoCustosProdColumnModel extends StandardColumnModel {

    public ConsPrecoCustosProdColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. Produto"));
        addColumn(criaColuna(1, 10, true, "Cód. Auxiliar"));
        addColumn(criaColuna(2, 40, true, "Produto"));
    }
}
