package mentor.gui.frame.pcp.modelofichatecnica.model;

import contato.swing.ContatoLongTextField;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of FichaTecnicaAvaliadorTableModel: for the gross value, net value and moisture items,
 * the item's identifier (typed), its description and the search button.
 */
public class FichaTecnicaAvaliadorColumnModel extends StandardColumnModel {

    public FichaTecnicaAvaliadorColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Vlr. Bruto", new ContatoLongTextField()));
        addColumn(criaColuna(1, 25, true, "Item Vlr. Bruto"));
        addColumn(criaColuna(2, 10, true, "Pesquisar"));
        addColumn(criaColuna(3, 10, true, "Id. Vlr. Líquido", new ContatoLongTextField()));
        addColumn(criaColuna(4, 25, true, "Item Vlr. Líquido"));
        addColumn(criaColuna(5, 10, true, "Pesquisar"));
        addColumn(criaColuna(6, 10, true, "Id. Umidade", new ContatoLongTextField()));
        addColumn(criaColuna(7, 25, true, "Item Umidade"));
        addColumn(criaColuna(8, 10, true, "Pesquisar"));
    }
}
