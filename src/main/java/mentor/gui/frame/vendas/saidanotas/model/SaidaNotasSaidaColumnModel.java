/*
 * Sets the titles of the seven columns of an exit's invoice table, in the order
 * SaidaNotasSaidaTableModel serves them, from invoice identifier to delivery date and note.
 */
package mentor.gui.frame.vendas.saidanotas.model;

import mentor.gui.components.table.StandardColumnModel;

public class SaidaNotasSaidaColumnModel extends StandardColumnModel {

    public SaidaNotasSaidaColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. Nota"));
        addColumn(criaColuna(1, 8, true, "Nr. Nota"));
        addColumn(criaColuna(2, 5, true, "Série"));
        addColumn(criaColuna(3, 10, true, "Emissão"));
        addColumn(criaColuna(4, 35, true, "Cliente"));
        addColumn(criaColuna(5, 10, true, "Data Entrega"));
        addColumn(criaColuna(6, 30, true, "Observação"));
    }
}
