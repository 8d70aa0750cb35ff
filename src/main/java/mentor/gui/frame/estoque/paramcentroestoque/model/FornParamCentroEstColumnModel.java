/*
 * Registers two columns in model order, index 0 for the supplier's identifier and index 1 for its
 * text.
 */
package mentor.gui.frame.estoque.paramcentroestoque.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of FornParamCentroEstTableModel.
 */
public class FornParamCentroEstColumnModel extends StandardColumnModel {

    public FornParamCentroEstColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 50, true, "Fornecedor"));
    }
}
