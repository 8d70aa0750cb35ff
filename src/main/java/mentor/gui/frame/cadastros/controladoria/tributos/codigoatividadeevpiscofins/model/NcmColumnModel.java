/*
 * Declares two columns, model indices 0 and 1, matching the Ncm identifier and code that
 * NcmTableModel in this package returns.
 */
package mentor.gui.frame.cadastros.controladoria.tributos.codigoatividadeevpiscofins.model;

import mentor.gui.components.table.StandardColumnModel;

public class NcmColumnModel extends StandardColumnModel {

    public NcmColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. NCM"));
        addColumn(criaColuna(1, 20, true, "Código"));
    }
}
