/*
 * Sets the four headers of the table of ends without employment bond, with indexes 0 to 3 matching
 * ItemTerminoSemVinculoTableModel.getValueAt, where "Data Término" takes the collaborator's
 * dismissal date.
 */
package mentor.gui.frame.rh.qualificacaocadastral.saneamentodadoscolaborador.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of ItemTerminoSemVinculoTableModel, in its order.
 */
public class ItemTerminoSemVinculoColumnModel extends StandardColumnModel {

    public ItemTerminoSemVinculoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Nr. Registro"));
        addColumn(criaColuna(1, 40, true, "Colaborador"));
        addColumn(criaColuna(2, 15, true, "Data Término"));
        addColumn(criaColuna(3, 10, true, "Liberado"));
    }
}
