/*
 * Lays out the four columns of a supplier's lead-time evaluation grid: identifier, evaluation
 * date, efficiency and observation.
 */
package mentor.gui.frame.suprimentos.gestaocompras.leadtimefornecedor.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of a supplier's lead-time evaluations; indexes as in LeadTimeAvalTableModel.
 */
public class LeadTimeAvalColumnModel extends StandardColumnModel {

    public LeadTimeAvalColumnModel() {
        // The first argument is the model index that LeadTimeAvalTableModel switches on.
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 15, true, "Data Avaliação"));
        addColumn(criaColuna(2, 15, true, "Eficiência (%)"));
        addColumn(criaColuna(3, 60, true, "Observação"));
    }
}
