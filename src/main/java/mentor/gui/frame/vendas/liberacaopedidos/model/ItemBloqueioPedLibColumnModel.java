/*
 * Builds the columns of the release entries table: seven always, plus three value columns only on
 * request.
 */
package mentor.gui.frame.vendas.liberacaopedidos.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemBloqueioPedLibColumnModel extends StandardColumnModel {

    /**
     * The quantity and value columns of the blocked item come only with exibirValores 1.
     */
    public ItemBloqueioPedLibColumnModel(Short exibirValores) {
        addColumn(criaColuna(0, 5, true, "Liberado"));
        addColumn(criaColuna(1, 25, true, "Regra"));
        addColumn(criaColuna(2, 30, true, "Problema"));
        addColumn(criaColuna(3, 25, true, "Produto"));
        addColumn(criaColuna(4, 25, true, "Observação Usuário"));
        addColumn(criaColuna(5, 15, true, "Usuário"));
        addColumn(criaColuna(6, 10, true, "Data Liberação"));
        // The null check avoids unboxing a null Short; with null or any value other than 1, the
        // table model's columns 7 to 9 have no view column.
        if (exibirValores != null && exibirValores == 1) {
            addColumn(criaColuna(7, 10, true, "Quantidade"));
            addColumn(criaColuna(8, 10, true, "Valor Unitário"));
            addColumn(criaColuna(9, 10, true, "Valor Total"));
        }
    }
}
