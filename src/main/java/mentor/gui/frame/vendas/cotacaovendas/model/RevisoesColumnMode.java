/*
 * Builds the six columns of the quote revisions table: identifier, code, revision number, issue
 * date, situation and total value. They are indexed as RevisoesTableModel reads them.
 */
package mentor.gui.frame.vendas.cotacaovendas.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of RevisoesTableModel.
 */
public class RevisoesColumnMode extends StandardColumnModel {

    public RevisoesColumnMode() {
        addColumn(criaColuna(0, 10, true, "Id. Cotação"));
        addColumn(criaColuna(1, 10, true, "Código"));
        addColumn(criaColuna(2, 5, true, "Revisão"));
        addColumn(criaColuna(3, 10, true, "Data Emissão"));
        addColumn(criaColuna(4, 30, true, "Situação"));
        addColumn(criaColuna(5, 10, true, "Valor Total"));
    }
}
