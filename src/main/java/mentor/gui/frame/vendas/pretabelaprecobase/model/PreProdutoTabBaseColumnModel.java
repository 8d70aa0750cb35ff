/*
 * Builds the column set for the pre-table item grid. The fixed columns are always added, and five
 * flags decide whether the manufacturer, species, sub-species, minimum percentage and maximum
 * percentage columns are included. Each column keeps its own model index, so a hidden column
 * leaves a gap in the indexes but the data behind the others does not move.
 */
package mentor.gui.frame.vendas.pretabelaprecobase.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of PreProdutoTabBaseTableModel; the optional ones are shown as the screen's checkboxes
 * ask.
 */
public class PreProdutoTabBaseColumnModel extends StandardColumnModel {

    public PreProdutoTabBaseColumnModel(boolean exibirEspecie, boolean exibirSubespecie, boolean exibirFabricante,
            boolean exibirPercMinimo, boolean exibirPercMaximo) {
        addColumn(criaColuna(0, 8, true, "Id. Produto"));
        addColumn(criaColuna(1, 10, true, "Cód. Aux."));
        addColumn(criaColuna(2, 40, true, "Produto"));
        // Columns are added in model index order, so each optional column, when included, appears
        // in its slot between the fixed ones.
        if (exibirFabricante) {
            addColumn(criaColuna(3, 20, true, "Fabricante"));
        }
        if (exibirEspecie) {
            addColumn(criaColuna(4, 20, true, "Espécie"));
        }
        if (exibirSubespecie) {
            addColumn(criaColuna(5, 20, true, "Subespécie"));
        }
        // The money columns get a field built with 6 and the percentage columns one built with 4.
        addColumn(criaColuna(6, 12, true, "Custo Anterior", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(7, 12, true, "Valor Custo", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(8, 10, true, "Margem Lucro %", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(9, 12, true, "Venda Anterior", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(10, 12, true, "Valor Venda", new ContatoDoubleTextField(6)));
        // The minimum and maximum values are always shown, even when their percentage columns are
        // hidden.
        if (exibirPercMinimo) {
            addColumn(criaColuna(11, 10, true, "% Mínimo", new ContatoDoubleTextField(4)));
        }
        addColumn(criaColuna(12, 12, true, "Valor Mínimo", new ContatoDoubleTextField(6)));
        if (exibirPercMaximo) {
            addColumn(criaColuna(13, 10, true, "% Máximo", new ContatoDoubleTextField(4)));
        }
        addColumn(criaColuna(14, 12, true, "Valor Máximo", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(15, 10, true, "% Comissão", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(16, 10, true, "% Desc. Tributário", new ContatoDoubleTextField(4)));
    }
}
