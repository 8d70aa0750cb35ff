/*
 * Sets up the five columns, indices 0 to 4, for links between a third-party cheque bordereau and
 * bank movements: identifier, cheque, bordereau, credit movement and debit movement.
 */
package mentor.gui.frame.financeiro.borderocheques.model;

import mentor.gui.components.table.StandardColumnModel;

public class BorderoChequesTercColumnModel extends StandardColumnModel {

    public BorderoChequesTercColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Cheque Terceiros"));
        addColumn(criaColuna(2, 10, true, "Bordero Cheque Terceiros"));
        addColumn(criaColuna(3, 10, true, "Movimento Bancario Credito"));
        addColumn(criaColuna(4, 10, true, "Movimento Bancario Debito"));
    }
}
