/*
 * Declares the seven columns of the bank movement counterpart table, indexes 0 to 6, in the order
 * that ContraPartMovBancTableModel returns its values.
 */
package mentor.gui.frame.financeiro.movimentofinanceiro.model;

import mentor.gui.components.table.StandardColumnModel;

public class ContraPartMovBancColumnModel extends StandardColumnModel {

    public ContraPartMovBancColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Plano Conta"));
        addColumn(criaColuna(2, 10, true, "Lancamento Ctb Gerencial"));
        addColumn(criaColuna(3, 10, true, "Deb Cred"));
        addColumn(criaColuna(4, 10, true, "Historico"));
        addColumn(criaColuna(5, 10, true, "Plano Conta Gerencial"));
        addColumn(criaColuna(6, 10, true, "Valor"));
    }
}
