package mentor.gui.frame.estoque.apuracidadeestoque.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of the production packings read from the collector file (indexes as in
 * EmbalagemProducaoTableModel).
 */
public class EmbalagemProducaoColumnModel extends StandardColumnModel {

    public EmbalagemProducaoColumnModel() {
        addColumn(criaColuna(0, 15, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Código de Barras"));
        addColumn(criaColuna(2, 20, true, "Data Cadastro"));
        addColumn(criaColuna(3, 30, true, "Embalagem"));
        addColumn(criaColuna(4, 15, true, "Inativa Expedição"));
    }
}
