/*
 * Declares three columns: register, collaborator and agreement type. DeleteAdesaoFrame pairs it
 * with ExclusaoAdesaoTableModel, whose indexes must match 0 to 2.
 */
package mentor.gui.frame.rh.medidasprovisorias.reducaosuspensaocontrato.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of CadastroReducaoTableModel (and of ExclusaoAdesaoTableModel), in their order.
 */
public class CadastroReducaoColumnModel extends StandardColumnModel {

    public CadastroReducaoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Nr. Registro"));
        addColumn(criaColuna(1, 40, true, "Colaborador"));
        addColumn(criaColuna(2, 15, true, "Tipo Adesão"));
    }
}
