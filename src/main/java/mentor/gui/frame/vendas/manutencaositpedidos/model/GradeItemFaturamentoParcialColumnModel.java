/*
 * Lays out the grade table for partial billing: colour, ordered quantity and quantity to bill, at
 * widths 20, 10 and 10.
 */
package mentor.gui.frame.vendas.manutencaositpedidos.model;

import mentor.gui.components.table.StandardColumnModel;

public class GradeItemFaturamentoParcialColumnModel extends StandardColumnModel {

    public GradeItemFaturamentoParcialColumnModel() {
        addColumn(criaColuna(0, 20, true, "Cor"));
        addColumn(criaColuna(1, 10, true, "Quantidade"));
        addColumn(criaColuna(2, 10, true, "A Faturar"));
    }
}
