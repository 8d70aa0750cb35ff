/*
 * Declares the seven columns of the management accounting entries table, indexes 0 to 6, in the
 * order that LancamentoLiberacaoTableModel returns its values.
 */
package mentor.gui.frame.financeiro.liberacaotitulos.model;

import mentor.gui.components.table.StandardColumnModel;

public class LancamentoLiberacaoColumnModel extends StandardColumnModel {

    public LancamentoLiberacaoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Plano Conta Gerencial"));
        addColumn(criaColuna(2, 10, true, "Valor"));
        addColumn(criaColuna(3, 10, true, "Gerado"));
        addColumn(criaColuna(4, 10, true, "Deb Cred"));
        addColumn(criaColuna(5, 10, true, "Centro Custo"));
        addColumn(criaColuna(6, 10, true, "Data Atualizacao"));
    }
}
