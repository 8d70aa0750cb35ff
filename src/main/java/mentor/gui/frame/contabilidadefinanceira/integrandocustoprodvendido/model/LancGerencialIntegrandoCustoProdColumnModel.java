/*
 * Builds the four columns of the managerial postings table: identifier, managerial account plan,
 * value and history. Their index order matches what LancGerencialIntegrandoCustoProdTableModel
 * reads.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandocustoprodvendido.model;

import mentor.gui.components.table.StandardColumnModel;

public class LancGerencialIntegrandoCustoProdColumnModel extends StandardColumnModel {

    public LancGerencialIntegrandoCustoProdColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Plano Conta Gerencial"));
        addColumn(criaColuna(2, 10, true, "Valor"));
        addColumn(criaColuna(3, 30, true, "Histórico"));
    }
}
