/*
 * Lists the five headers and relative widths of the asset table in the maintenance-plan order
 * generation: identifier, plate or code, name, last maintenance date and last collection, for
 * indices 0 to 4.
 */
package mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of AtivoGeracaoTableModel.
 */
public class AtivoGeracaoColumnModel extends StandardColumnModel {

    public AtivoGeracaoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id. Ativo"));
        addColumn(criaColuna(1, 10, true, "Placa/Código"));
        addColumn(criaColuna(2, 30, true, "Ativo"));
        addColumn(criaColuna(3, 15, true, "Data Últ. Manutenção"));
        addColumn(criaColuna(4, 10, true, "Última Coleta"));
    }
}
