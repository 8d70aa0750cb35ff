/*
 * Registers two columns in model order, index 0 for the user's identifier and index 1 for its
 * text.
 */
package mentor.gui.frame.estoque.paramcentroestoque.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of UsuParamCentroEstTableModel.
 */
public class UsuParamCentroEstColumnModel extends StandardColumnModel {

    public UsuParamCentroEstColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Usuário"));
    }
}
