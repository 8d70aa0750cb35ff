/*
 * Five columns for a table of commission entries: entry id, date, representative, value and note,
 * with widths 10, 15, 40, 15 and 60 passed to criaColuna.
 */
package mentor.gui.frame.fiscal.devolucaovendas1.model;

import mentor.gui.components.table.StandardColumnModel;

public class LancComissaoColumnModel extends StandardColumnModel {

    public LancComissaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Lançamento"));
        addColumn(criaColuna(1, 15, true, "Data Lançamento"));
        addColumn(criaColuna(2, 40, true, "Representante"));
        addColumn(criaColuna(3, 15, true, "Valor"));
        addColumn(criaColuna(4, 60, true, "Observação"));
    }
}
