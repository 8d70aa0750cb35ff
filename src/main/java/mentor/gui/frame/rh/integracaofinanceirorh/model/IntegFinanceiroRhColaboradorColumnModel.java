/*
 * Lays out the four columns of the financial integration table, at model indexes 0 to 3:
 * registration, collaborator, net salary and projected value.
 */
package mentor.gui.frame.rh.integracaofinanceirorh.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of IntegFinanceiroRhColaboradorTableModel, in its order.
 */
public class IntegFinanceiroRhColaboradorColumnModel extends StandardColumnModel {

    public IntegFinanceiroRhColaboradorColumnModel() {
        addColumn(criaColuna(0, 10, true, "Nr. Registro"));
        addColumn(criaColuna(1, 40, true, "Colaborador"));
        addColumn(criaColuna(2, 15, true, "Salário Líquido"));
        addColumn(criaColuna(3, 15, true, "Valor Projetado"));
    }
}
