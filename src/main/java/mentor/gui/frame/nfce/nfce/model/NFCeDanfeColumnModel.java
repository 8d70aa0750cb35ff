/*
 * Declares the six columns of the NFC-e print or export list, from the tick column at index 0 to
 * the access key at index 5, matching the indexes NFCeDanfeTableModel serves.
 */
package mentor.gui.frame.nfce.nfce.model;

import mentor.gui.components.table.StandardColumnModel;

public class NFCeDanfeColumnModel extends StandardColumnModel {

    public NFCeDanfeColumnModel() {
        addColumn(criaColuna(0, 5, true, "Sel."));
        addColumn(criaColuna(1, 8, true, "Id. NFC-e"));
        addColumn(criaColuna(2, 8, true, "Número"));
        addColumn(criaColuna(3, 5, true, "Série"));
        addColumn(criaColuna(4, 12, true, "Emissão"));
        addColumn(criaColuna(5, 40, true, "Chave"));
    }
}
