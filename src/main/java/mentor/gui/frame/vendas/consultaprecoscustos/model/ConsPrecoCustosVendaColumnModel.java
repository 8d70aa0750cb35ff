/*
 * Builds the price table columns: table name, sale, minimum and maximum value, plus the cost
 * column at index 4 only when exibirValorCusto is true, matching case 4 of
 * ConsPrecoCustosVendaTableModel.
 */
package mentor.gui.frame.vendas.consultaprecoscustos.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConsPrecoCustosVendaColumnModel extends StandardColumnModel {

    /**
     * The cost column shows only when exibirValorCusto is set.
     */
    public ConsPrecoCustosVendaColumnModel(boolean exibirValorCusto) {
        addColumn(criaColuna(0, 20, true, "Tabela de Preço"));
        addColumn(criaColuna(1, 10, true, "Valor Venda"));
        addColumn(criaColuna(2, 10, true, "Valor Mínimo"));
        addColumn(criaColuna(3, 10, true, "Valor Máximo"));
        if (exibirValorCusto) {
            addColumn(criaColuna(4, 10, true, "Valor Custo"));
        }
    }
}
