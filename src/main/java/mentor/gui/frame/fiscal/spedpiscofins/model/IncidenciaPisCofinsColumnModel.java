/*
 * Declares two columns, code and description, for a table of PIS/COFINS incidences, indexed 0 and
 * 1.
 */
package mentor.gui.frame.fiscal.spedpiscofins.model;

import mentor.gui.components.table.StandardColumnModel;

public class IncidenciaPisCofinsColumnModel extends StandardColumnModel {

    public IncidenciaPisCofinsColumnModel() {
        addColumn(criaColuna(0, 10, true, "Código"));
        addColumn(criaColuna(1, 40, true, "Descrição"));
    }
}
