/*
 * Lays out the five columns of the grid of titles created by a renegotiation, in the index order
 * that TitulosGeradosTableModel reads.
 */
package mentor.gui.frame.financeiro.renegociacaotitulos.model;

import mentor.gui.components.table.StandardColumnModel;

public class TitulosGeradosColumnModel extends StandardColumnModel {

    public TitulosGeradosColumnModel() {
        addColumn(criaColuna(0, 5, true, "Parcela"));
        addColumn(criaColuna(1, 10, true, "Vencimento"));
        addColumn(criaColuna(2, 10, true, "Competência"));
        addColumn(criaColuna(3, 10, true, "Valor"));
        addColumn(criaColuna(4, 20, true, "Pessoa"));
    }
}
