package mentor.gui.frame.transportador.importacaoxmlnotascte.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Series, number, issuer and recipient of each imported note, then the billing customer with its
 * search button (model columns 5 to 7 of ImportNotasRedTableModel), which is the seventh column.
 */
public class ImportNotasRedColumnModel extends StandardColumnModel {

    public ImportNotasRedColumnModel() {
        addColumn(criaColuna(0, 10, true, "Série"));
        addColumn(criaColuna(1, 15, true, "Número"));
        addColumn(criaColuna(3, 40, true, "Emitente"));
        addColumn(criaColuna(4, 40, true, "Destinatário"));
        addColumn(criaColuna(5, 15, true, "Id. Tomador"));
        addColumn(criaColuna(6, 40, true, "Tomador"));
        addColumn(criaColuna(7, 15, true, "Pesquisar"));
    }
}
