/*
 * Declares ten columns for the 13th-salary provision grid: register and name; monthly value and
 * avos, which ProvisaoDecTableModel edits; then the 13th value and its INSS, FGTS, RAT and special
 * retirement charges.
 */
package mentor.gui.frame.rh.provisao.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ProvisaoDecTableModel, in its order.
 */
public class ProvisaoDecColumnModel extends StandardColumnModel {

    public ProvisaoDecColumnModel() {
        addColumn(criaColuna(0, 10, true, "Nr. Registro"));
        addColumn(criaColuna(1, 40, true, "Colaborador"));
        addColumn(criaColuna(2, 15, true, "Valor Mensal"));
        addColumn(criaColuna(3, 8, true, "Avos"));
        addColumn(criaColuna(4, 15, true, "Vlr 13º"));
        addColumn(criaColuna(5, 15, true, "Inss Empresa"));
        addColumn(criaColuna(6, 15, true, "Inss Terceiros"));
        addColumn(criaColuna(7, 15, true, "Vlr FGTS"));
        addColumn(criaColuna(8, 15, true, "Vlr Rat"));
        addColumn(criaColuna(9, 15, true, "Aposent. Especial"));
    }
}
