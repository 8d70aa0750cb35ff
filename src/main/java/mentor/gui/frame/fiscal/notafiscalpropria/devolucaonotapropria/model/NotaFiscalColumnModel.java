/*
 * Builds the six headed columns of the table listing possible origin notes of a return, in the
 * model order NotaFiscalTableModel reads: id, number, series, issue date, person and total.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.devolucaonotapropria.model;

import mentor.gui.components.table.StandardColumnModel;

public class NotaFiscalColumnModel extends StandardColumnModel {

    public NotaFiscalColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Nota"));
        addColumn(criaColuna(1, 10, true, "Número"));
        addColumn(criaColuna(2, 5, true, "Série"));
        addColumn(criaColuna(3, 10, true, "Data Emissão"));
        addColumn(criaColuna(4, 30, true, "Pessoa"));
        addColumn(criaColuna(5, 10, true, "Valor Total"));
    }
}
