/*
 * Builds nine headed columns in the same order and widths as DocRefNFMod1aCollumnModel: id,
 * series, number, issue date, issuer and UF, a search column for the issuer, the fiscal document
 * model, and a search column for the note at index 8.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.model;

import mentor.gui.components.table.StandardColumnModel;

public class DocRefNFProdutorCollumnModel extends StandardColumnModel {

    public DocRefNFProdutorCollumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Série"));
        addColumn(criaColuna(2, 10, true, "Número"));
        addColumn(criaColuna(3, 10, true, "Data Emissão"));
        addColumn(criaColuna(4, 30, true, "Emissor"));
        addColumn(criaColuna(5, 5, true, "UF"));
        addColumn(criaColuna(6, 10, true, "Pesquisar Emissor"));
        addColumn(criaColuna(7, 20, true, "Modelo Doc. Fiscal"));
        addColumn(criaColuna(8, 10, true, "Pesquisar Nota"));
    }
}
