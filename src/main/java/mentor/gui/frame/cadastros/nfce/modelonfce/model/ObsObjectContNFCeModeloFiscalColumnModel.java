/*
 * Id and observation columns, widths 8 and 40, for ObsObjectContNFCeModeloFiscalTableModel.
 */
package mentor.gui.frame.cadastros.nfce.modelonfce.model;

import mentor.gui.components.table.StandardColumnModel;

public class ObsObjectContNFCeModeloFiscalColumnModel extends StandardColumnModel {

    public ObsObjectContNFCeModeloFiscalColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 40, true, "Observa\u00e7\u00e3o"));
    }
}
