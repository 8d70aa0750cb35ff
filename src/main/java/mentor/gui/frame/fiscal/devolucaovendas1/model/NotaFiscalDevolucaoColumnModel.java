/*
 * Builds the five columns of the returned-documents grid in the order
 * NotaFiscalDevolucaoTableModel fills them: kind, identifier, number, series and issue date.
 */
package mentor.gui.frame.fiscal.devolucaovendas1.model;

import mentor.gui.components.table.StandardColumnModel;

public class NotaFiscalDevolucaoColumnModel extends StandardColumnModel {

    public NotaFiscalDevolucaoColumnModel() {
        addColumn(criaColuna(0, 20, true, "Tipo"));
        addColumn(criaColuna(1, 10, true, "Identificador"));
        addColumn(criaColuna(2, 10, true, "Número"));
        addColumn(criaColuna(3, 10, true, "Série"));
        addColumn(criaColuna(4, 15, true, "Data Emissão"));
    }
}
