/*
 * Declares the four columns of the salary-advance change grid; index 3, the new value, is the one
 * ManutencaoAddSalarioTableModel lets the user edit.
 */
package mentor.gui.frame.rh.manutencaoaddsalario.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ManutencaoAddSalarioTableModel, in its order.
 */
public class ManutencaoAddSalarioColumnModel extends StandardColumnModel {

    public ManutencaoAddSalarioColumnModel() {
        addColumn(criaColuna(0, 10, true, "Nr. Registro"));
        addColumn(criaColuna(1, 40, true, "Colaborador"));
        addColumn(criaColuna(2, 15, true, "Valor Atual"));
        addColumn(criaColuna(3, 15, true, "Novo Valor"));
    }
}
