/*
 * Two columns, Descrição and Tamanho (bytes), at indices 0 and 1, as ModEmailImagensTableModel
 * returns them.
 */
package mentor.gui.frame.dadosbasicos.modeloemail.model;

import mentor.gui.components.table.StandardColumnModel;

public class ModEmailImagensColumnModel extends StandardColumnModel {

    public ModEmailImagensColumnModel() {
        addColumn(criaColuna(0, 60, true, "Descrição"));
        addColumn(criaColuna(1, 20, true, "Tamanho (bytes)"));
    }
}
