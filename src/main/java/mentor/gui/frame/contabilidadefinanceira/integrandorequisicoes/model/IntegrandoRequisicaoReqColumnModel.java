/*
 * Builds the seven columns of the requisition table: identifier, production notice item,
 * registration date, requisition date, company, update date and note. Their index order matches
 * what IntegrandoRequisicaoReqTableModel reads.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes.model;

import mentor.gui.components.table.StandardColumnModel;

public class IntegrandoRequisicaoReqColumnModel extends StandardColumnModel {

    public IntegrandoRequisicaoReqColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Item Comunicado Producao"));
        addColumn(criaColuna(2, 10, true, "Data Cadastro"));
        addColumn(criaColuna(3, 10, true, "Data Requisicao"));
        addColumn(criaColuna(4, 10, true, "Empresa"));
        addColumn(criaColuna(5, 10, true, "Data Atualizacao"));
        addColumn(criaColuna(6, 10, true, "Observacao"));
    }
}
