/*
 * Lays out the code and event columns of the overtime table, at model indexes 0 and 1.
 */
package mentor.gui.frame.rh.horariotrabalho.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of HorasExtrasHorTrabTableModel, in its order.
 */
public class HorasExtrasHorTrabColumnModel extends StandardColumnModel {

    public HorasExtrasHorTrabColumnModel() {
        addColumn(criaColuna(0, 10, true, "Código"));
        addColumn(criaColuna(1, 40, true, "Evento"));
    }
}
