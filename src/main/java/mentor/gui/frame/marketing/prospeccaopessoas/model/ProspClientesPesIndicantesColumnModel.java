/*
 * Three headers and widths for the referring persons, indices 0 to 2: id, name and trade name.
 */
package mentor.gui.frame.marketing.prospeccaopessoas.model;

import mentor.gui.components.table.StandardColumnModel;

public class ProspClientesPesIndicantesColumnModel extends StandardColumnModel {

    public ProspClientesPesIndicantesColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id. Pessoa"));
        addColumn(criaColuna(1, 40, true, "Nome"));
        addColumn(criaColuna(2, 30, true, "Nome Fantasia"));
    }
}
