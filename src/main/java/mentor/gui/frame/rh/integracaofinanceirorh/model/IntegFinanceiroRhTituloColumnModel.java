/*
 * Defines the five columns of the grid of generated titles; their indexes 0 to 4 follow the cases
 * of IntegFinanceiroRhTituloTableModel.getValueAt, so both must change together.
 */
package mentor.gui.frame.rh.integracaofinanceirorh.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of IntegFinanceiroRhTituloTableModel, in its order.
 */
public class IntegFinanceiroRhTituloColumnModel extends StandardColumnModel {

    public IntegFinanceiroRhTituloColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 40, true, "Pessoa"));
        addColumn(criaColuna(2, 15, true, "Emissão"));
        addColumn(criaColuna(3, 15, true, "Vencimento"));
        addColumn(criaColuna(4, 15, true, "Valor"));
    }
}
