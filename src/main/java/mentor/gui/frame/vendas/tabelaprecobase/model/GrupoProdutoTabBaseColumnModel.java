/*
 * Column model for the group grid. Each criaColuna binds a column index of
 * GrupoProdutoTabBaseTableModel to a width and a header. The numeric columns get a
 * ContatoDoubleTextField as their editor.
 */
package mentor.gui.frame.vendas.tabelaprecobase.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of GrupoProdutoTabBaseTableModel.
 */
public class GrupoProdutoTabBaseColumnModel extends StandardColumnModel {

    public GrupoProdutoTabBaseColumnModel() {
        // Indices 0 to 7 match the cases of the table model's getValueAt and setValueAt.
        addColumn(criaColuna(0, 8, true, "Id. Grupo"));
        addColumn(criaColuna(1, 40, true, "Grupo de Produtos"));
        addColumn(criaColuna(2, 12, true, "Valor Custo", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(3, 10, true, "Margem Lucro %", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(4, 12, true, "Valor Venda", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(5, 10, true, "% Comissão", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(6, 10, true, "% Mínimo", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(7, 10, true, "% Máximo", new ContatoDoubleTextField(4)));
    }
}
