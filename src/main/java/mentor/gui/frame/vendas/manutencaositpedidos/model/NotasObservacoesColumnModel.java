/*
 * Lays out five invoice columns: id, number, series, status and issue date, with the series the
 * narrowest at width 5.
 */
package mentor.gui.frame.vendas.manutencaositpedidos.model;

import mentor.gui.components.table.StandardColumnModel;

public class NotasObservacoesColumnModel extends StandardColumnModel {

    public NotasObservacoesColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Nota"));
        addColumn(criaColuna(1, 10, true, "Nr. Nota"));
        addColumn(criaColuna(2, 5, true, "Série"));
        addColumn(criaColuna(3, 10, true, "Status"));
        addColumn(criaColuna(4, 10, true, "Data Emissão"));
    }
}
