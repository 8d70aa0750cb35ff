/*
 * Declares three collaborator columns, the id, registration number and name, at the indexes
 * ColabEvtOsProdSobEncTableModel.getValueAt reads.
 */
package mentor.gui.frame.pcp.eventoosprodsobenc.model;

import mentor.gui.components.table.StandardColumnModel;

public class ColabEvtOSProdSobEncColumnModel extends StandardColumnModel {

    public ColabEvtOSProdSobEncColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Colaborador"));
        addColumn(criaColuna(1, 10, true, "Registro"));
        addColumn(criaColuna(2, 40, true, "Colaborador"));
    }
}
