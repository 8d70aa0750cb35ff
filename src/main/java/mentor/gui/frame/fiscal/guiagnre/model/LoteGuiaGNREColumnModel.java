/*
 * Sets the headers and widths of the five columns of the GNRE guide lot table, matching the column
 * order of LoteGuiaGNRETableModel.
 */
package mentor.gui.frame.fiscal.guiagnre.model;

import mentor.gui.components.table.StandardColumnModel;

public class LoteGuiaGNREColumnModel extends StandardColumnModel {

    public LoteGuiaGNREColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Guia"));
        addColumn(criaColuna(1, 10, true, "Nr. Nota"));
        addColumn(criaColuna(2, 5, true, "UF"));
        addColumn(criaColuna(3, 10, true, "Vencimento"));
        addColumn(criaColuna(4, 10, true, "Valor Total"));
    }
}
