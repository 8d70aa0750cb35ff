/*
 * Lays out the single "Nota" column of NotasRpaTableModel, at model index 0.
 */
package mentor.gui.frame.rh.geracaoreciborpa.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of NotasRpaTableModel.
 */
public class NotasRpaColumnModel extends StandardColumnModel {

    public NotasRpaColumnModel() {
        addColumn(criaColuna(0, 60, true, "Nota"));
    }
}
