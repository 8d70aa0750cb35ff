/*
 * Id and NCM columns, widths 8 and 20, matching the two values of NcmNFCeModeloFiscalTableModel.
 */
package mentor.gui.frame.cadastros.nfce.modelonfce.model;

import mentor.gui.components.table.StandardColumnModel;

public class NCMNFCeModeloFiscalColumnModel extends StandardColumnModel {

    public NCMNFCeModeloFiscalColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 20, true, "NCM"));
    }
}
