package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoqualidade.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the summary of the quality check; indexes as in ItemConfResAvaNFeTerceirosTableModel.
 */
public class ItemConfResAvaNFeTerceirosColumnModel extends StandardColumnModel {

    public ItemConfResAvaNFeTerceirosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 60, true, "Produto"));
        addColumn(criaColuna(2, 15, true, "Quantidade"));
        addColumn(criaColuna(3, 15, true, "Qtde Conferida"));
    }
}
