/*
 * Declares three columns, indexes 0 to 2, matching the values of AdiantamentoViagemTableModel.
 */
package mentor.gui.frame.financeiro.gestaotesouraria.adiantamentoviagem.model;

import mentor.gui.components.table.StandardColumnModel;

public class AdiantamentoViagemColumnModel extends StandardColumnModel {

    public AdiantamentoViagemColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Veiculo"));
        addColumn(criaColuna(2, 10, true, "Placa Principal"));
    }
}
