/*
 * Lays out the six columns of the short cash-flow grid, with indexes matching
 * FluxoCaixaSimplesTableModel.getValueAt.
 */
package mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.model;

import mentor.gui.components.table.StandardColumnModel;

public class FluxoCaixaSimplesColumnModel extends StandardColumnModel {

    public FluxoCaixaSimplesColumnModel() {
        addColumn(criaColuna(0, 10, true, "Data"));
        addColumn(criaColuna(1, 10, true, "Rec. Informado"));
        addColumn(criaColuna(2, 10, true, "A Receber"));
        addColumn(criaColuna(3, 10, true, "Pag. Informado"));
        addColumn(criaColuna(4, 10, true, "A Pagar"));
        addColumn(criaColuna(5, 10, true, "Saldo Total"));
    }
}
