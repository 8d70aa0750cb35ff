/*
 * Builds the eight headers of the similar products grid, indexes 0 to 7 in the same order as the
 * keys ProdutosSimilaresTableModel reads from each HashMap.
 */
package mentor.personalizacao.coosuiponte.consultaprecoestoque.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ProdutosSimilaresTableModel.
 */
public class ProdutosSimilaresColumnModel extends StandardColumnModel {

    public ProdutosSimilaresColumnModel() {
        // No column gets its own editor, since every cell of the table model is read only.
        addColumn(criaColuna(0, 40, true, "Produto"));
        addColumn(criaColuna(1, 10, true, "Saldo Estoque"));
        addColumn(criaColuna(2, 10, true, "Valor Venda"));
        addColumn(criaColuna(3, 10, true, "Valor Mínimo"));
        addColumn(criaColuna(4, 10, true, "Valor Máximo"));
        addColumn(criaColuna(5, 8, true, "% Comissão"));
        addColumn(criaColuna(6, 10, true, "Valor Líquido"));
        addColumn(criaColuna(7, 5, true, "CST"));
    }
}
