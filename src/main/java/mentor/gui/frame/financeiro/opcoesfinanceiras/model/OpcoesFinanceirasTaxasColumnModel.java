/*
 * Declares the six columns of the financial options rates table: identifier, the three rates,
 * payment means and options.
 */
package mentor.gui.frame.financeiro.opcoesfinanceiras.model;

import mentor.gui.components.table.StandardColumnModel;

public class OpcoesFinanceirasTaxasColumnModel extends StandardColumnModel {

    public OpcoesFinanceirasTaxasColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Perc Juros Mes"));
        addColumn(criaColuna(2, 10, true, "Perc Desc Mes"));
        addColumn(criaColuna(3, 10, true, "Perc Multa"));
        addColumn(criaColuna(4, 10, true, "Meio Pagamento"));
        addColumn(criaColuna(5, 10, true, "Opcoes Financeiras"));
    }
}
