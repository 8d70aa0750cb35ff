/*
 * Registers the four headers of the title origin table, numbered 0 to 3 to match
 * OrigemTituloTableModel.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import mentor.gui.components.table.StandardColumnModel;

public class OrigemTituloColumnModel extends StandardColumnModel {

    public OrigemTituloColumnModel() {
        addColumn(criaColuna(0, 5, true, "Título"));
        addColumn(criaColuna(1, 20, true, "Origem"));
        addColumn(criaColuna(2, 10, true, "Emissão"));
        addColumn(criaColuna(3, 10, true, "Cadastro"));
    }
}
