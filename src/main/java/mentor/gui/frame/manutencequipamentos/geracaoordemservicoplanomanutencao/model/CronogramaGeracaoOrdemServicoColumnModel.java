/*
 * Sets the six headers and widths of the schedule table, indices 0 to 5, in the order the schedule
 * table model returns its values: id, asset, executing sector, scheduled date, cost centre and
 * simulated flag.
 */
package mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of CronogramaGeracaoOrdemServicoTableModel.
 */
public class CronogramaGeracaoOrdemServicoColumnModel extends StandardColumnModel {

    public CronogramaGeracaoOrdemServicoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Id."));
        addColumn(criaColuna(1, 30, true, "Ativo"));
        addColumn(criaColuna(2, 20, true, "Setor Exec."));
        addColumn(criaColuna(3, 15, true, "Data Programada"));
        addColumn(criaColuna(4, 20, true, "Centro Custo"));
        addColumn(criaColuna(5, 5, true, "Simulado"));
    }
}
