/*
 * Defines the five columns of the salary history table; indexes 0 to 4 must line up with the types
 * and the getValueAt cases of SalarioColaboradorTableModel.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of SalarioColaboradorTableModel, in its order.
 */
public class SalarioColaboradorColumnModel extends StandardColumnModel {

    public SalarioColaboradorColumnModel() {
        addColumn(criaColuna(0, 15, true, "Período"));
        addColumn(criaColuna(1, 15, true, "Salário"));
        addColumn(criaColuna(2, 15, true, "Salário Anterior"));
        addColumn(criaColuna(3, 30, true, "Função"));
        addColumn(criaColuna(4, 40, true, "Observação"));
    }
}
