/*
 * Defines the two column headers, the observation identifier and its name, for the table of
 * billing observations.
 */
package mentor.gui.frame.cadastros.transportes.modelofiscalcte.model;

import mentor.gui.components.table.StandardColumnModel;

public class ObservacaoModeloFaturamentoColunaModel extends StandardColumnModel {

    public ObservacaoModeloFaturamentoColunaModel() {
        addColumn(criaColuna(0, 10, true, "Id. Observação"));
        addColumn(criaColuna(1, 20, true, "Observação"));
    }
}
