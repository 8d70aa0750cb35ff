/*
 * Lays out the ten columns of the partial billing item table, with the quantity and the billed
 * quantity at indexes 4 and 5 and a combo editor for the fiscal model.
 */
package mentor.gui.frame.vendas.manutencaositpedidos.model;

import contato.swing.ContatoComboBox;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ItemFaturamentoParcialColumnModel extends StandardColumnModel {

    public ItemFaturamentoParcialColumnModel() {
        addColumn(criaColuna(0, 5, true, "Item"));
        addColumn(criaColuna(1, 8, true, "Id. Produto"));
        addColumn(criaColuna(2, 10, true, "Cód. Auxiliar"));
        addColumn(criaColuna(3, 35, true, "Produto"));
        addColumn(criaColuna(4, 8, true, "Quantidade"));
        addColumn(criaColuna(5, 8, true, "Qtd. Faturada"));
        // Index 6 keeps the fiscal model after the two quantities; its editor is built with a new
        // combo box of its own.
        addColumn(getColumnModeloFiscal(6));
        addColumn(criaColuna(7, 5, true, "Gerar Financeiro"));
        addColumn(criaColuna(8, 5, true, "Mov. Estoque"));
        addColumn(criaColuna(9, 8, true, "Estoque"));
    }

    /**
     * The fiscal model, chosen among those that apply to the row's product and client.
     */
    private TableColumn getColumnModeloFiscal(int index) {
        TableColumn t = criaColuna(index, 20, true, "Modelo Fiscal");
        t.setCellEditor(new ComboModeloFiscalEditor(new ContatoComboBox()));
        return t;
    }
}
