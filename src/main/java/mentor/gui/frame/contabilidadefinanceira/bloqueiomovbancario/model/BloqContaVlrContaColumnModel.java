/*
 * Heads two columns: the identifier at index 0 and, at index 1, the Conta Valores object of
 * BloqContaVlrContaTableModel.
 */
package mentor.gui.frame.contabilidadefinanceira.bloqueiomovbancario.model;

import mentor.gui.components.table.StandardColumnModel;

public class BloqContaVlrContaColumnModel extends StandardColumnModel {

    public BloqContaVlrContaColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Conta Valores"));
    }
}
