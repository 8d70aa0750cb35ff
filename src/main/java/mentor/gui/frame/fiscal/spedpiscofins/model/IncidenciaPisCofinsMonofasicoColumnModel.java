/*
 * Declares two columns, CST code and description, at model indexes 0 and 1.
 */
package mentor.gui.frame.fiscal.spedpiscofins.model;

import mentor.gui.components.table.StandardColumnModel;

public class IncidenciaPisCofinsMonofasicoColumnModel extends StandardColumnModel {

    public IncidenciaPisCofinsMonofasicoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Código CST"));
        addColumn(criaColuna(1, 40, true, "Descrição"));
    }
}
