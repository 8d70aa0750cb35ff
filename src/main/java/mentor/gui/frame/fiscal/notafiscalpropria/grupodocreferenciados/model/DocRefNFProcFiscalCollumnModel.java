/*
 * Builds the five headed columns of the fiscal process reference table in the indexes
 * DocRefNFProcFiscalTableModel serves, with the search column at index 4, where that model puts
 * its button.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model;

import mentor.gui.components.table.StandardColumnModel;

public class DocRefNFProcFiscalCollumnModel extends StandardColumnModel {

    public DocRefNFProcFiscalCollumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Id. Processo"));
        addColumn(criaColuna(2, 40, true, "Descrição"));
        addColumn(criaColuna(3, 20, true, "Processo"));
        addColumn(criaColuna(4, 10, true, "Pesquisar"));
    }
}
