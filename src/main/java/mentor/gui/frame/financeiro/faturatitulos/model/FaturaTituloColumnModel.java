/*
 * Declares the seven columns of the invoice titles table, indexes 0 to 6, in the order that
 * FaturaTituloTableModel returns its values, each built with the inherited criaColuna.
 */
package mentor.gui.frame.financeiro.faturatitulos.model;

import mentor.gui.components.table.StandardColumnModel;

public class FaturaTituloColumnModel extends StandardColumnModel {

    public FaturaTituloColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Data Atualizacao"));
        addColumn(criaColuna(2, 10, true, "Data Cadastro"));
        addColumn(criaColuna(3, 10, true, "Empresa"));
        addColumn(criaColuna(4, 10, true, "Pessoa"));
        addColumn(criaColuna(5, 10, true, "Plano Conta"));
        addColumn(criaColuna(6, 10, true, "Condicoes Pagamento"));
    }
}
