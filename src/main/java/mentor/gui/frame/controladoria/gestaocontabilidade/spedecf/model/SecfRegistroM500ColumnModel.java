/*
 * Sets up the six headers of the M500 grid: period and account, then four amounts in the order
 * opening balance, part A, part B and closing balance, as SecfRegistroM500TableModel returns them.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import mentor.gui.components.table.StandardColumnModel;

public class SecfRegistroM500ColumnModel extends StandardColumnModel {

    public SecfRegistroM500ColumnModel() {
        addColumn(criaColuna(0, 10, true, "Período"));
        addColumn(criaColuna(1, 10, true, "Conta"));
        addColumn(criaColuna(2, 10, true, "Saldo Inicial"));
        addColumn(criaColuna(3, 10, true, "Parte A"));
        addColumn(criaColuna(4, 10, true, "Parte B"));
        addColumn(criaColuna(5, 10, true, "Saldo Final"));
    }
}
