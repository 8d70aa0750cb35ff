/*
 * Lays out the six columns of the grid of titles a renegotiation replaces, in the index order that
 * TitulosSubstituidosTableModel reads.
 */
package mentor.gui.frame.financeiro.renegociacaotitulos.model;

import mentor.gui.components.table.StandardColumnModel;

public class TitulosSubstituidosColumnModel extends StandardColumnModel {

    public TitulosSubstituidosColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Pessoa"));
        addColumn(criaColuna(2, 10, true, "Data Emissao"));
        addColumn(criaColuna(3, 10, true, "Data Vencimento"));
        addColumn(criaColuna(4, 10, true, "Valor"));
        addColumn(criaColuna(5, 10, true, "Valor Saldo"));
    }
}
