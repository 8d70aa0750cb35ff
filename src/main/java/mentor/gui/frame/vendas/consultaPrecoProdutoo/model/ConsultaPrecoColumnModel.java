/*
 * Declares the nine columns of the price lookup table: payment condition, installments, sale,
 * minimum and maximum values, typed value, total, commission rate and commission value.
 */
package mentor.gui.frame.vendas.consultaPrecoProdutoo.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ConsultaPrecoTableModel.
 */
public class ConsultaPrecoColumnModel extends StandardColumnModel {

    public ConsultaPrecoColumnModel() {
        addColumn(criaColuna(0, 25, true, "Condição Pagamento"));
        addColumn(criaColuna(1, 10, true, "Parcelas"));
        addColumn(criaColuna(2, 10, true, "Valor Venda"));
        addColumn(criaColuna(3, 10, true, "Valor Mínimo"));
        addColumn(criaColuna(4, 10, true, "Valor Máximo"));
        addColumn(criaColuna(5, 10, true, "Valor"));
        addColumn(criaColuna(6, 10, true, "Valor Total"));
        addColumn(criaColuna(7, 8, true, "% Comissão"));
        addColumn(criaColuna(8, 10, true, "Valor Comissão"));
    }
}
