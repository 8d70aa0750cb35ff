/*
 * Declares the four columns of the contact wall's per-user table: user, number of services, number
 * of detailed services and longest delay in days. They follow the order
 * MuralRelPessoaContTableModel returns.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import mentor.gui.components.table.StandardColumnModel;

public class MuralRelPessoaContColumnModel extends StandardColumnModel {

    public MuralRelPessoaContColumnModel() {
        addColumn(criaColuna(0, 20, true, "Usuário"));
        addColumn(criaColuna(1, 5, true, "Nr. Atendimentos"));
        addColumn(criaColuna(2, 5, true, "Detalhados"));
        addColumn(criaColuna(3, 5, true, "Maior Atraso (dias)"));
    }
}
