/*
 * Defines three table columns for model indexes 0 to 2, headed "Código", "Colaborador" and an
 * empty title, with the middle column given the largest width.
 */
package mentor.gui.frame.rh.calculodecimoterceiro.model;

import mentor.gui.components.table.StandardColumnModel;

public class Colaborador13SalarioColumnModel extends StandardColumnModel{

    public Colaborador13SalarioColumnModel(){
        addColumn(criaColuna(0, 5, true, "Código"));
        addColumn(criaColuna(1, 50, true, "Colaborador"));
        addColumn(criaColuna(2, 5, true, ""));
    }

}
