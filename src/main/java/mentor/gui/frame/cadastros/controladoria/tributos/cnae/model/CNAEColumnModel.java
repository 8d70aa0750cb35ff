/*
 * Declares two columns, model indices 0 and 1, the indices whose identifier and CNAE text
 * CNAETableModel's getValueAt supplies.
 */
package mentor.gui.frame.cadastros.controladoria.tributos.cnae.model;

import mentor.gui.components.table.StandardColumnModel;

public class CNAEColumnModel extends StandardColumnModel {

    public CNAEColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. CNAE"));
        addColumn(criaColuna(1, 20, true, "CNAE"));
    }
}
