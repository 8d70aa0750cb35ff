/*
 * Builds seven headings whose indexes 0 to 6 line up with the values MovimentoBancarioTableModel
 * returns for the same indexes.
 */
package mentor.gui.frame.financeiro.transferenciacontavalor.modelo;

import mentor.gui.components.table.StandardColumnModel;

public class MovimentoBancarioColumnModel extends StandardColumnModel {

    public MovimentoBancarioColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Integracao Mov Bancario Movimento"));
        // Column 2 holds the debit/credit code, which the table model types as Short.
        addColumn(criaColuna(2, 10, true, "Deb Cred"));
        addColumn(criaColuna(3, 10, true, "Valor"));
        addColumn(criaColuna(4, 10, true, "Conta Valor"));
        addColumn(criaColuna(5, 10, true, "Data Lancamento"));
        addColumn(criaColuna(6, 10, true, "Data Compensacao"));
    }
}
