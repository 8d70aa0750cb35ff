/*
 * Builds the seven headed columns of the third-party note reference table. It follows the own-note
 * layout but puts a supplier column at index 4, and the search column sits at model index 6.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model;

import mentor.gui.components.table.StandardColumnModel;

public class DocRefNFTerceirosCollumnModel extends StandardColumnModel {

    public DocRefNFTerceirosCollumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Série"));
        addColumn(criaColuna(2, 10, true, "Número"));
        addColumn(criaColuna(3, 10, true, "Data Emissão"));
        addColumn(criaColuna(4, 30, true, "Fornecedor"));
        addColumn(criaColuna(5, 30, true, "Chave NFe"));
        addColumn(criaColuna(6, 10, true, "Pesquisar"));
    }
}
