/*
 * Builds the two headed columns of the CT-e reference table, identifier and access key, in the
 * model order DocRefNFCTETableModel uses.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model;

import mentor.gui.components.table.StandardColumnModel;

public class DocRefNFCTECollumnModel extends StandardColumnModel {

    public DocRefNFCTECollumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 40, true, "Chave CTe"));
    }
}
