/*
 * Defines the two column headers, the identifier and the description, for the table of freight
 * components.
 */
package mentor.gui.frame.cadastros.transportes.modelofiscalcte.model;

import mentor.gui.components.table.StandardColumnModel;

public class CompFreteColumnModel extends StandardColumnModel {

    public CompFreteColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Componente"));
        addColumn(criaColuna(1, 20, true, "Componente de Frete"));
    }
}
