/*
 * Declares the eight columns of a client's financial-data change log in the index order
 * LogDadosFinanceirosClienteTableModel uses: when and by whom, the two credit limits, release
 * date, days in force and the two flags.
 */
package mentor.gui.frame.pessoas.cliente.model;

import mentor.gui.components.table.StandardColumnModel;

public class LogDadosFinanceirosClienteColumnModel extends StandardColumnModel {

    public LogDadosFinanceirosClienteColumnModel() {
        addColumn(criaColuna(0, 20, true, "Data Alteração"));
        addColumn(criaColuna(1, 20, true, "Usuário"));
        addColumn(criaColuna(2, 15, true, "Limite Crédito"));
        addColumn(criaColuna(3, 15, true, "Limite Crédito Financeiro"));
        addColumn(criaColuna(4, 15, true, "Data Liberação"));
        addColumn(criaColuna(5, 10, true, "Dias Vigor"));
        addColumn(criaColuna(6, 10, true, "Habilitado Compra"));
        addColumn(criaColuna(7, 10, true, "Não Avaliar Financeiro"));
    }
}
