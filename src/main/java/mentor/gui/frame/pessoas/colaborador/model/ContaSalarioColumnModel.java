/*
 * Defines three columns, bank, branch and current account, with widths 40, 20 and 20, for the
 * collaborator's salary account table.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ContaSalarioTableModel, in its order.
 */
public class ContaSalarioColumnModel extends StandardColumnModel {

    public ContaSalarioColumnModel() {
        addColumn(criaColuna(0, 40, true, "Banco"));
        addColumn(criaColuna(1, 20, true, "Agência"));
        addColumn(criaColuna(2, 20, true, "Conta Corrente"));
    }
}
