/*
 * Builds fifteen columns, indexes 0 to 14. Each index must match the key at the same position of
 * CHAVES in MuralRelPessoaContDetailTableModel, so adding or moving a column means changing both
 * in step.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of MuralRelPessoaContDetailTableModel, in its order.
 */
public class MuralRelPessoaContDetailColumnModel extends StandardColumnModel {

    public MuralRelPessoaContDetailColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id."));
        addColumn(criaColuna(1, 5, true, "Protocolo"));
        // Columns 2, 7 and 12 are the three that the table model types as Date.
        addColumn(criaColuna(2, 8, true, "Data"));
        addColumn(criaColuna(3, 20, true, "Cliente"));
        addColumn(criaColuna(4, 30, true, "Assunto"));
        addColumn(criaColuna(5, 10, true, "Usuário"));
        addColumn(criaColuna(6, 10, true, "Procedência"));
        addColumn(criaColuna(7, 8, true, "Data Previsão"));
        addColumn(criaColuna(8, 5, true, "Dias Atraso"));
        addColumn(criaColuna(9, 8, true, "Versão Prevista"));
        addColumn(criaColuna(10, 8, true, "Versão Atual Cliente"));
        addColumn(criaColuna(11, 5, true, "Cód. Versão Atual"));
        addColumn(criaColuna(12, 8, true, "Previsão Interna"));
        addColumn(criaColuna(13, 5, true, "Id. Cliente"));
        addColumn(criaColuna(14, 5, true, "Prioridade"));
    }
}
