/*
 * Lays out the three columns of the period table, at model indexes 0 to 2: start hour, end hour
 * and the productive flag.
 */
package mentor.gui.frame.rh.horariotrabalho.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of PeriodoHorTrabTableModel, in its order.
 */
public class PeriodoHorTrabColumnModel extends StandardColumnModel {

    public PeriodoHorTrabColumnModel() {
        addColumn(criaColuna(0, 15, true, "Hora Inicial"));
        addColumn(criaColuna(1, 15, true, "Hora Final"));
        addColumn(criaColuna(2, 10, true, "Produtivo"));
    }
}
