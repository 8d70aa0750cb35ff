/*
 * Two columns, the NCM identifier and its code, in the index order NcmTableModel uses.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.codatividadeeconomica.model;

import mentor.gui.components.table.StandardColumnModel;

public class NcmColumnModel extends StandardColumnModel {

    public NcmColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id. NCM"));
        addColumn(criaColuna(1, 10, true, "Código"));
    }
}
