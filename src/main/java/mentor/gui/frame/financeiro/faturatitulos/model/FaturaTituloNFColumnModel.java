/*
 * Declares the four columns of the invoice title note table, indexes 0 to 3, matching what
 * FaturaTituloNFTableModel returns for each index.
 */
package mentor.gui.frame.financeiro.faturatitulos.model;

import mentor.gui.components.table.StandardColumnModel;

public class FaturaTituloNFColumnModel extends StandardColumnModel {

    public FaturaTituloNFColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Fatura Titulos"));
        addColumn(criaColuna(2, 10, true, "Inf Pagamento Nf Propria"));
        addColumn(criaColuna(3, 10, true, "Inf Pagamento Nf Terceiros"));
    }
}
