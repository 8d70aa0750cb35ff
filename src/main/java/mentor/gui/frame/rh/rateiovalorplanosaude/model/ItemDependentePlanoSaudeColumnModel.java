/*
 * Builds three columns, model indices 0 to 2, for the dependant, the dependant type and the plan
 * value, with width arguments 40, 15 and 15.
 */
package mentor.gui.frame.rh.rateiovalorplanosaude.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ItemDependentePlanoSaudeTableModel, in its order.
 */
public class ItemDependentePlanoSaudeColumnModel extends StandardColumnModel {

    public ItemDependentePlanoSaudeColumnModel() {
        addColumn(criaColuna(0, 40, true, "Dependente"));
        addColumn(criaColuna(1, 15, true, "Tipo Dependente"));
        addColumn(criaColuna(2, 15, true, "Valor Plano"));
    }
}
