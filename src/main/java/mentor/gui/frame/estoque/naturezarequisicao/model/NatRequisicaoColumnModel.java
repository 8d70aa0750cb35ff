/*
 * Defines the two columns of NatRequisicaoTableModel: the identifier and the requisition nature's
 * text.
 */
package mentor.gui.frame.estoque.naturezarequisicao.model;

import mentor.gui.components.table.StandardColumnModel;

public class NatRequisicaoColumnModel extends StandardColumnModel {

    public NatRequisicaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 40, true, "Natureza Requisição"));
    }
}
