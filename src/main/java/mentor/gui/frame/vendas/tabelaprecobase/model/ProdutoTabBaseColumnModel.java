/*
 * Builds the columns that ProdutoTabBaseTableModel shows. Id, code, name, the prices, commission
 * and Ativo are always added; the other columns are added only when their flag is set. The first
 * argument of criaColuna is the model's column index, so the screen order differs from the index
 * order: margin (9) and sale price (10) come before minimum (7) and maximum (8). casasDec is
 * passed to the cost and price editors, while the percentage editors always get 4.
 */
package mentor.gui.frame.vendas.tabelaprecobase.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ProdutoTabBaseTableModel; the optional ones are shown as the screen's checkboxes
 * ask, the prices with the decimals given.
 */
public class ProdutoTabBaseColumnModel extends StandardColumnModel {

    public ProdutoTabBaseColumnModel() {
        // No optional columns, and 6 is passed as casasDec.
        this(false, false, false, 6, false, false, false, false, false, false, false);
    }

    public ProdutoTabBaseColumnModel(boolean exibirEspecie, boolean exibirSubespecie, boolean exibirFabricante, int casasDec,
            boolean exibirPercMinMax, boolean exibirUnidadeMedida, boolean exibirDataValidade, boolean exibirUltCompra,
            boolean exibirUltModificacao, boolean exibirTipoItem, boolean exibirPercTributario) {
        addColumn(criaColuna(0, 8, true, "Id. Produto"));
        addColumn(criaColuna(1, 10, true, "Cód. Aux."));
        addColumn(criaColuna(2, 40, true, "Produto"));
        if (exibirFabricante) {
            addColumn(criaColuna(3, 20, true, "Fabricante"));
        }
        if (exibirEspecie) {
            addColumn(criaColuna(4, 20, true, "Espécie"));
        }
        if (exibirSubespecie) {
            addColumn(criaColuna(5, 20, true, "Subespécie"));
        }
        if (exibirUnidadeMedida) {
            // Unit (13) and item type (17) sit with the product's descriptive columns, ahead of
            // the prices.
            addColumn(criaColuna(13, 8, true, "Un. Med."));
        }
        if (exibirTipoItem) {
            addColumn(criaColuna(17, 8, true, "Tipo Item"));
        }
        addColumn(criaColuna(6, 12, true, "Valor Custo", new ContatoDoubleTextField(casasDec)));
        addColumn(criaColuna(9, 10, true, "Margem Lucro %", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(10, 12, true, "Valor Venda", new ContatoDoubleTextField(casasDec)));
        // Minimum and maximum use model indices 7 and 8 but are placed after the sale price.
        addColumn(criaColuna(7, 12, true, "Valor Mínimo", new ContatoDoubleTextField(casasDec)));
        addColumn(criaColuna(8, 12, true, "Valor Máximo", new ContatoDoubleTextField(casasDec)));
        if (exibirPercMinMax) {
            addColumn(criaColuna(11, 10, true, "% Mínimo", new ContatoDoubleTextField(4)));
            addColumn(criaColuna(12, 10, true, "% Máximo", new ContatoDoubleTextField(4)));
        }
        if (exibirPercTributario) {
            addColumn(criaColuna(18, 10, true, "% Desc. Tributário", new ContatoDoubleTextField(4)));
        }
        addColumn(criaColuna(19, 10, true, "% Comissão", new ContatoDoubleTextField(4)));
        if (exibirDataValidade) {
            addColumn(criaColuna(14, 10, true, "Data Val."));
        }
        if (exibirUltCompra) {
            addColumn(criaColuna(15, 10, true, "Dt. Últ. Compra"));
        }
        if (exibirUltModificacao) {
            addColumn(criaColuna(16, 14, true, "Últ. Modificação"));
        }
        // Ativo (20) is always the last column.
        addColumn(criaColuna(20, 5, true, "Ativo"));
    }
}
