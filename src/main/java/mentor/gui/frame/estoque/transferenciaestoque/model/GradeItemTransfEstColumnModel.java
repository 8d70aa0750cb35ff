package mentor.gui.frame.estoque.transferenciaestoque.model;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the grade rows of a transfer item, in GradeItemTransfEstTableModel's order.
 */
public class GradeItemTransfEstColumnModel extends StandardColumnModel {

    public GradeItemTransfEstColumnModel() {
        addColumn(criaColuna(0, 25, true, "Cor"));
        addColumn(criaColuna(1, 10, true, "Id. Lote"));
        addColumn(criaColuna(2, 20, true, "Lote Fabricação", new ContatoTextField()));
        addColumn(criaColuna(3, 20, true, "Lote"));
        addColumn(criaColuna(4, 15, true, "Data Fabricação"));
        addColumn(criaColuna(5, 15, true, "Data Validade"));
        addColumn(criaColuna(6, 15, true, "Saldo"));
        addColumn(criaColuna(7, 15, true, "Quantidade", new ContatoDoubleTextField(6)));
    }
}
