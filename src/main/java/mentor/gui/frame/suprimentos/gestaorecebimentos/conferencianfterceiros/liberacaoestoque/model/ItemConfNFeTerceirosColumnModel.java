/*
 * Lays out the seven columns of the stock conference items: product identity, grade, quantity to
 * confer, conferred quantity and the manual-entry flag.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoestoque.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the items of the stock conference; indexes as in ItemConfNFeTerceirosTableModel.
 */
public class ItemConfNFeTerceirosColumnModel extends StandardColumnModel {

    public ItemConfNFeTerceirosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 15, true, "Cód. Auxiliar"));
        addColumn(criaColuna(2, 60, true, "Produto"));
        addColumn(criaColuna(3, 20, true, "Grade"));
        addColumn(criaColuna(4, 15, true, "Qtde a Conferir"));
        // The conferred quantity is the only column given a ContatoDoubleTextField component.
        addColumn(criaColuna(5, 15, true, "Qtde Conferida", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(6, 10, true, "Inf. Manualmente"));
    }
}
