/*
 * Builds the four columns of the requisition integration items table: identifier, accounting
 * batch, integration and batch date. Their index order matches what
 * IntegrandoRequisicaoItemTableModel reads.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes.model;

import mentor.gui.components.table.StandardColumnModel;

public class IntegrandoRequisicaoItemColumnModel extends StandardColumnModel {

    public IntegrandoRequisicaoItemColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Lote Contabil"));
        addColumn(criaColuna(2, 10, true, "Integracao Requisicao"));
        addColumn(criaColuna(3, 10, true, "Data Lote"));
    }
}
