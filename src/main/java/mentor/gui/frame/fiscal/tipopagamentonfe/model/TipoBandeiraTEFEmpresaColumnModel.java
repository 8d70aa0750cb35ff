/*
 * Sets two columns, the company's identifier at index 0 and the company at index 1, matching the
 * order in which TipoBandeiraTEFEmpresaTableModel fills its cells.
 */
package mentor.gui.frame.fiscal.tipopagamentonfe.model;

import mentor.gui.components.table.StandardColumnModel;

public class TipoBandeiraTEFEmpresaColumnModel extends StandardColumnModel {

    public TipoBandeiraTEFEmpresaColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id. Empresa"));
        addColumn(criaColuna(1, 30, true, "Empresa"));
    }
}
