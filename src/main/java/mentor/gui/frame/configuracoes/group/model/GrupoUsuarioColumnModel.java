/*
 * Heads the two group columns: the group id at index 0 and the description at index 1.
 */
package mentor.gui.frame.configuracoes.group.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoUsuarioColumnModel extends StandardColumnModel {

    public GrupoUsuarioColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Grupo"));
        addColumn(criaColuna(1, 60, true, "Descrição"));
    }
}
