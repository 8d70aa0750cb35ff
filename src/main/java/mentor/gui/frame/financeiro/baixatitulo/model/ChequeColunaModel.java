/*
 * Registers the five cheque table headers, numbered 0 to 4 to line up with the columns of
 * ChequeTableModel.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import mentor.gui.components.table.StandardColumnModel;

public class ChequeColunaModel extends StandardColumnModel {

    public ChequeColunaModel() {
        addColumn(criaColuna(0, 10, true, "Número"));
        addColumn(criaColuna(1, 10, true, "Emissão"));
        addColumn(criaColuna(2, 10, true, "Validade"));
        addColumn(criaColuna(3, 10, true, "Valor"));
        addColumn(criaColuna(4, 20, true, "Favorecido"));
    }
}
