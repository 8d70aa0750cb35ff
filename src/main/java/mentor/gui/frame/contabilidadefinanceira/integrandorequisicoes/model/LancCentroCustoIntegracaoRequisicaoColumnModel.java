/*
 * Builds the seven columns of the cost-center postings table: identifier, cost center, grade
 * color, manufacturing lot, quantity, value and posting date. Their index order matches what
 * LancCentroCustoIntegracaoRequisicaoTableModel reads.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandorequisicoes.model;

import mentor.gui.components.table.StandardColumnModel;

public class LancCentroCustoIntegracaoRequisicaoColumnModel extends StandardColumnModel {

    public LancCentroCustoIntegracaoRequisicaoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Centro Custo"));
        addColumn(criaColuna(2, 10, true, "Grade Cor"));
        addColumn(criaColuna(3, 10, true, "Lote Fabricacao"));
        addColumn(criaColuna(4, 10, true, "Quantidade"));
        addColumn(criaColuna(5, 10, true, "Valor"));
        addColumn(criaColuna(6, 10, true, "Data Lancamento"));
    }
}
