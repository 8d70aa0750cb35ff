/*
 * Declares the NCM table's two columns, id and code, in the order NCMModFiscalTableModel returns
 * them.
 */
package mentor.gui.frame.dadosbasicos.modelofiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class NCMModFiscalColumnModel extends StandardColumnModel {

    public NCMModFiscalColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. NCM"));
        addColumn(criaColuna(1, 10, true, "Código NCM"));
    }
}
