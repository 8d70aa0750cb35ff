/*
 * Declares seven columns for the BEM analysis grid: register, collaborator, agreement type, start
 * and end dates, reduction percentage and a selected flag, indexed 0 to 6.
 */
package mentor.gui.frame.rh.medidasprovisorias.reducaosuspensaocontrato.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of AnaliseBEMTableModel, in its order.
 */
public class AnaliseBEMColumnModel extends StandardColumnModel {

    public AnaliseBEMColumnModel() {
        addColumn(criaColuna(0, 10, true, "Nr. Registro"));
        addColumn(criaColuna(1, 40, true, "Colaborador"));
        addColumn(criaColuna(2, 15, true, "Tipo Adesão"));
        addColumn(criaColuna(3, 15, true, "Data Início"));
        addColumn(criaColuna(4, 15, true, "Data Final"));
        addColumn(criaColuna(5, 10, true, "% Redução"));
        addColumn(criaColuna(6, 10, true, "Selecionado"));
    }
}
