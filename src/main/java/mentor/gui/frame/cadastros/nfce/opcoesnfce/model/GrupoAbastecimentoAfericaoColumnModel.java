/*
 * Id and user group columns, widths 5 and 30, for the groups listed by
 * GrupoAbastecimentoAfericaoTableModel.
 */
package mentor.gui.frame.cadastros.nfce.opcoesnfce.model;

import mentor.gui.components.table.StandardColumnModel;

public class GrupoAbastecimentoAfericaoColumnModel extends StandardColumnModel {

    public GrupoAbastecimentoAfericaoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Grupo de Usu\u00e1rios"));
    }
}
