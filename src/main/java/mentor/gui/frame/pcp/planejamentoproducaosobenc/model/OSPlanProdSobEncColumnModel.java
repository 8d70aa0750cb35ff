/*
 * Declares the six columns of the production-order table in the index order
 * OSPlanProdSobEncTableModel reads. The two planned-date columns, the ones that model makes
 * editable, are each built with a ContatoDateTextField.
 */
package mentor.gui.frame.pcp.planejamentoproducaosobenc.model;

import contato.swing.ContatoDateTextField;

import mentor.gui.components.table.StandardColumnModel;

public class OSPlanProdSobEncColumnModel extends StandardColumnModel {

    public OSPlanProdSobEncColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Código"));
        addColumn(criaColuna(2, 30, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "Qtd. Prevista"));
        addColumn(criaColuna(4, 10, true, "Prev. Início", new ContatoDateTextField()));
        addColumn(criaColuna(5, 10, true, "Prev. Fechamento", new ContatoDateTextField()));
    }
}
