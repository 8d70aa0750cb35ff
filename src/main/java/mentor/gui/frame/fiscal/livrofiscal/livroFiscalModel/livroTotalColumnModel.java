/*
 * Sets the headers and widths of the four columns of the tax book totals table: ICMS incidence,
 * rate, value and total.
 */
package mentor.gui.frame.fiscal.livrofiscal.livroFiscalModel;

import mentor.gui.components.table.StandardColumnModel;

public class livroTotalColumnModel extends StandardColumnModel {

    public livroTotalColumnModel() {
        addColumn(criaColuna(0, 30, true, "Incidência ICMS"));
        addColumn(criaColuna(1, 10, true, "Alíquota ICMS"));
        addColumn(criaColuna(2, 10, true, "Valor ICMS"));
        addColumn(criaColuna(3, 10, true, "Valor Total"));
    }
}
