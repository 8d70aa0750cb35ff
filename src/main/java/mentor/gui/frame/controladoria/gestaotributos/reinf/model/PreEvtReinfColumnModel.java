/*
 * Three columns, identifier, status and environment type, in the index order PreEvtReinfTableModel
 * uses to read a ReinfPreEvento.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.model;

import mentor.gui.components.table.StandardColumnModel;

public class PreEvtReinfColumnModel extends StandardColumnModel {

    public PreEvtReinfColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Status"));
        addColumn(criaColuna(2, 10, true, "Tipo Ambiente"));
    }
}
