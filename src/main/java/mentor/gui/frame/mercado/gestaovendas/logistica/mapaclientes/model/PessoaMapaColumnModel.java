/*
 * Declares the six columns of the people shown on the map, in the order PessoaMapaTableModel
 * returns them. Column 5, "Centralizar", is the only editable one.
 */
package mentor.gui.frame.mercado.gestaovendas.logistica.mapaclientes.model;

import mentor.gui.components.table.StandardColumnModel;

public class PessoaMapaColumnModel extends StandardColumnModel {

    public PessoaMapaColumnModel() {
        addColumn(criaColuna(0, 5, true, "Nr."));
        addColumn(criaColuna(1, 8, true, "Id. Pessoa"));
        addColumn(criaColuna(2, 35, true, "Nome"));
        addColumn(criaColuna(3, 12, true, "Latitude"));
        addColumn(criaColuna(4, 12, true, "Longitude"));
        addColumn(criaColuna(5, 5, true, "Centralizar"));
    }
}
