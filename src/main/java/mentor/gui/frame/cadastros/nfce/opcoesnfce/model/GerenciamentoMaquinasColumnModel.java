package mentor.gui.frame.cadastros.nfce.opcoesnfce.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of GerenciamentoMaquinasTableModel; the fourth holds the button that fills in the MAC.
 */
public class GerenciamentoMaquinasColumnModel extends StandardColumnModel {

    public GerenciamentoMaquinasColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Endere\u00e7o MAC"));
        addColumn(criaColuna(2, 8, true, "Acesso Master"));
        addColumn(criaColuna(3, 10, true, "Carregar MAC"));
    }
}
