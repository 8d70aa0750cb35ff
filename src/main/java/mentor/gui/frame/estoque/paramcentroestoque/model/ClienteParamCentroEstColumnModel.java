/*
 * Registers two columns in model order, index 0 for the customer's identifier and index 1 for its
 * text, as getValueAt answers.
 */
package mentor.gui.frame.estoque.paramcentroestoque.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ClienteParamCentroEstTableModel.
 */
public class ClienteParamCentroEstColumnModel extends StandardColumnModel {

    public ClienteParamCentroEstColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Cliente"));
    }
}
