/*
 * Sets up four columns, each 50 wide, for the item table: description, observation, file name and
 * file path, in that index order.
 */
package mentor.gui.frame.arquivamentodoc.model;

import mentor.gui.components.table.StandardColumnModel;

public class ArquivamentoItemColumnModel extends StandardColumnModel {

    public ArquivamentoItemColumnModel() {
        addColumn(criaColuna(0, 50, true, "Descrição"));
        addColumn(criaColuna(1, 50, true, "Observação"));
        addColumn(criaColuna(2, 50, true, "Arquivo"));
        addColumn(criaColuna(3, 50, true, "Path"));
    }
}
