/*
 * Lays out the six columns of the quality release items, ending with the Conferido flag, the only
 * column the table model can make editable.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoqualidade.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the items of the quality release; indexes as in ItemConfNFeTerceirosTableModel.
 */
public class ItemConfNFeTerceirosColumnModel extends StandardColumnModel {

    public ItemConfNFeTerceirosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 15, true, "Cód. Auxiliar"));
        addColumn(criaColuna(2, 60, true, "Produto"));
        addColumn(criaColuna(3, 20, true, "Grade"));
        addColumn(criaColuna(4, 15, true, "Quantidade"));
        // Index 5 matches the Boolean column of ItemConfNFeTerceirosTableModel.
        addColumn(criaColuna(5, 10, true, "Conferido"));
    }
}
