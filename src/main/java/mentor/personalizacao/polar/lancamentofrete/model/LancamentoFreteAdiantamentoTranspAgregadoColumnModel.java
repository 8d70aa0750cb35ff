package mentor.personalizacao.polar.lancamentofrete.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The columns of the aggregated carrier's advances, in the order of
 * LancamentoFreteAdiantamentoTranspAgregadoTableModel.
 */
public class LancamentoFreteAdiantamentoTranspAgregadoColumnModel extends StandardColumnModel {

    public LancamentoFreteAdiantamentoTranspAgregadoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Adiantamento"));
        addColumn(criaColuna(1, 10, true, "Data"));
        addColumn(criaColuna(2, 10, true, "Valor"));
    }
}
