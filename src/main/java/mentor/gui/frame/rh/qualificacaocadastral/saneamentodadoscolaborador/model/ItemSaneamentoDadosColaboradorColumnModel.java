/*
 * Sets the four headers of the workers table, with indexes 0 to 3 matching the cases of
 * ItemSaneamentoDadosColaboradorTableModel.getValueAt, where "Data Admissão" takes the
 * collaborator's admission date.
 */
package mentor.gui.frame.rh.qualificacaocadastral.saneamentodadoscolaborador.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ItemSaneamentoDadosColaboradorTableModel, in its order.
 */
public class ItemSaneamentoDadosColaboradorColumnModel extends StandardColumnModel {

    public ItemSaneamentoDadosColaboradorColumnModel() {
        addColumn(criaColuna(0, 10, true, "Nr. Registro"));
        addColumn(criaColuna(1, 40, true, "Colaborador"));
        addColumn(criaColuna(2, 15, true, "Data Admissão"));
        addColumn(criaColuna(3, 10, true, "Liberado"));
    }
}
