/*
 * Defines the five visible columns of the leave table, each with its model index, width and
 * header; each index must match the column that AfastamentoTableModel returns for it.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of AfastamentoTableModel, in its order.
 */
public class AfastamentoColumnModel extends StandardColumnModel {

    public AfastamentoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 15, true, "Data Afastamento"));
        addColumn(criaColuna(2, 15, true, "Data Retorno"));
        addColumn(criaColuna(3, 15, true, "Motivo"));
        addColumn(criaColuna(4, 10, true, "Dias Concedidos"));
    }
}
