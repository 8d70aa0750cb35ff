/*
 * Declares the state table's three columns, abbreviation, name and active flag, in the order
 * UFModFiscalTableModel reads them.
 */
package mentor.gui.frame.dadosbasicos.modelofiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class UFModFiscalColumnModel extends StandardColumnModel {

    public UFModFiscalColumnModel() {
        addColumn(criaColuna(0, 10, true, "UF"));
        addColumn(criaColuna(1, 10, true, "Descrição"));
        addColumn(criaColuna(2, 10, true, "Ativo"));
    }
}
