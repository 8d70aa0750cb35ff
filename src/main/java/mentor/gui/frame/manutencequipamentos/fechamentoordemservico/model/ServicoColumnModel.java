/*
 * Builds the id, service and executed columns, none of them given an editor of its own.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoordemservico.model;

import mentor.gui.components.table.StandardColumnModel;

public class ServicoColumnModel extends StandardColumnModel {

    public ServicoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Serviço"));
        addColumn(criaColuna(1, 40, true, "Serviço"));
        addColumn(criaColuna(2, 10, true, "Executado"));
    }
}
