/*
 * Sets headers and widths for competitor, table, date and value, and gives the value column a
 * decimal field editor.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.tabelaprecosterceiros.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of TabPrecoTercItemPesTableModel.
 */
public class TabPrecoTercItemPesColumnModel extends StandardColumnModel {

    public TabPrecoTercItemPesColumnModel() {
        addColumn(criaColuna(0, 30, true, "Concorrente"));
        addColumn(criaColuna(1, 30, true, "Tabela"));
        addColumn(criaColuna(2, 10, true, "Data"));
        addColumn(criaColuna(3, 12, true, "Valor", new ContatoDoubleTextField(4)));
    }
}
