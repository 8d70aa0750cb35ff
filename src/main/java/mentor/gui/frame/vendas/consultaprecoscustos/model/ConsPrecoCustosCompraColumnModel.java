/*
 * Builds the purchase history columns: entry date, supplier and quantity always, then cost,
 * purchase price and purchase value, each only when its flag is set. Each optional column keeps
 * its own number, so with only exibirUltimoValorCompra true the columns added are 0, 1, 2 and 5.
 */
package mentor.gui.frame.vendas.consultaprecoscustos.model;

import mentor.gui.components.table.StandardColumnModel;

public class ConsPrecoCustosCompraColumnModel extends StandardColumnModel {

    /**
     * The cost, purchase price and purchase value columns show only when asked for.
     */
    public ConsPrecoCustosCompraColumnModel(boolean exibirValorCusto, boolean exibirUltPrecoCompra, boolean exibirUltimoValorCompra) {
        addColumn(criaColuna(0, 10, true, "Data Entrada"));
        addColumn(criaColuna(1, 30, true, "Fornecedor"));
        addColumn(criaColuna(2, 10, true, "Quantidade"));
        if (exibirValorCusto) {
            addColumn(criaColuna(3, 10, true, "Valor Custo"));
        }
        if (exibirUltPrecoCompra) {
            addColumn(criaColuna(4, 10, true, "Preço Compra"));
        }
        if (exibirUltimoValorCompra) {
            addColumn(criaColuna(5, 10, true, "Valor Compra"));
        }
    }
}
