/*
 * Heads the two columns of the group's financial document types: the type id at index 0 and its
 * name at index 1.
 */
package mentor.gui.frame.configuracoes.group.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoTipoDocFinColumnModel extends StandardColumnModel {

    public GrupoTipoDocFinColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Tipo Doc."));
        addColumn(criaColuna(1, 60, true, "Tipo de Documento Financeiro"));
    }
}
