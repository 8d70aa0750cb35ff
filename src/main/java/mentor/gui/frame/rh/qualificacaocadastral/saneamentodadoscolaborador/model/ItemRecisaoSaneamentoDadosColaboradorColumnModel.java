/*
 * Sets the four column headers of the terminations table, with indexes 0 to 3 matching the cases
 * of ItemRecisaoSaneamentoDadosColaboradorTableModel.getValueAt; "Data Demissão" shows the
 * termination's dismissal date.
 */
package mentor.gui.frame.rh.qualificacaocadastral.saneamentodadoscolaborador.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ItemRecisaoSaneamentoDadosColaboradorTableModel, in its order.
 */
public class ItemRecisaoSaneamentoDadosColaboradorColumnModel extends StandardColumnModel {

    public ItemRecisaoSaneamentoDadosColaboradorColumnModel() {
        addColumn(criaColuna(0, 10, true, "Nr. Registro"));
        addColumn(criaColuna(1, 40, true, "Colaborador"));
        addColumn(criaColuna(2, 15, true, "Data Demissão"));
        addColumn(criaColuna(3, 10, true, "Liberado"));
    }
}
