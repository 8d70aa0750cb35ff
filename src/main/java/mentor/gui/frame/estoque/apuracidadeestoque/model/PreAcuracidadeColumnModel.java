package mentor.gui.frame.estoque.apuracidadeestoque.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the pre-accuracies added to the accuracy (indexes as in PreAcuracidadeTableModel).
 */
public class PreAcuracidadeColumnModel extends StandardColumnModel {

    public PreAcuracidadeColumnModel() {
        addColumn(criaColuna(0, 15, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Data Cadastro"));
        addColumn(criaColuna(2, 20, true, "Data Acuracidade"));
        addColumn(criaColuna(3, 40, true, "Centro de Estoque"));
    }
}
