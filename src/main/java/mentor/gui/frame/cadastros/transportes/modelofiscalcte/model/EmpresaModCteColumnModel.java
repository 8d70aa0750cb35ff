/*
 * Defines the two column headers, the company identifier and its name, for the table of companies.
 */
package mentor.gui.frame.cadastros.transportes.modelofiscalcte.model;

import mentor.gui.components.table.StandardColumnModel;

public class EmpresaModCteColumnModel extends StandardColumnModel {

    public EmpresaModCteColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Empresa"));
        addColumn(criaColuna(1, 20, true, "Empresa"));
    }
}
