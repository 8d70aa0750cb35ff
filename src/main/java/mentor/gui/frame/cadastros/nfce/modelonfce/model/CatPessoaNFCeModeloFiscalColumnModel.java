/*
 * Two columns, id and person category, with widths 8 and 30, for
 * CatPessoaNFCeModeloFiscalTableModel.
 */
package mentor.gui.frame.cadastros.nfce.modelonfce.model;

import mentor.gui.components.table.StandardColumnModel;

public class CatPessoaNFCeModeloFiscalColumnModel extends StandardColumnModel {

    public CatPessoaNFCeModeloFiscalColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Categoria de Pessoa"));
    }
}
