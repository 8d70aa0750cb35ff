/*
 * Lays out the ten columns of the full cash-flow grid. Each first argument of criaColuna is the
 * index that FluxoCaixaTableModel.getValueAt reads, so the headers and that switch must keep the
 * same order.
 */
package mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa.model;

import mentor.gui.components.table.StandardColumnModel;

public class FluxoCaixaColumnModel extends StandardColumnModel {

    public FluxoCaixaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Data"));
        addColumn(criaColuna(1, 10, true, "Rec. Informado"));
        addColumn(criaColuna(2, 10, true, "Rec. Provisionado"));
        addColumn(criaColuna(3, 10, true, "Rec. Realizado"));
        addColumn(criaColuna(4, 10, true, "Pag. Informado"));
        addColumn(criaColuna(5, 10, true, "Pag. Provisionado"));
        addColumn(criaColuna(6, 10, true, "Pag. Realizado"));
        addColumn(criaColuna(7, 10, true, "Saldo Realizado"));
        addColumn(criaColuna(8, 10, true, "Saldo Provisionado"));
        addColumn(criaColuna(9, 10, true, "Saldo Total"));
    }
}
