/*
 * Declares the nine columns of the grid of other payroll titles, from title id and installment
 * through due date, period, value and note to document type, wallet and destination wallet,
 * indexed 0 to 8.
 */
package mentor.gui.frame.rh.integracoes.financeira.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of GeracaoOutrosTitulosFolhaTable, in its order.
 */
public class GeracaoOutrosTitulosFolhaColumnModel extends StandardColumnModel {

    public GeracaoOutrosTitulosFolhaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Título"));
        addColumn(criaColuna(1, 10, true, "Parcela"));
        addColumn(criaColuna(2, 15, true, "Vencimento"));
        addColumn(criaColuna(3, 15, true, "Competência"));
        addColumn(criaColuna(4, 15, true, "Valor"));
        addColumn(criaColuna(5, 40, true, "Observação"));
        addColumn(criaColuna(6, 20, true, "Tipo Documento"));
        addColumn(criaColuna(7, 20, true, "Carteira"));
        addColumn(criaColuna(8, 20, true, "Carteira Destino"));
    }
}
